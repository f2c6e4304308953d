package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talromex.cloud.OnePiexlActivity;
import com.talromex.receiver.activity.WeakActivityHolder;

public class OnePixelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            if (WeakActivityHolder.getInstance().getActivity() == null) {
                Intent intent1 = new Intent(context, OnePiexlActivity.class);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            WeakActivityHolder.getInstance().finishActivity();
        }
    }
}
