package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talromex.cloud.OnePiexlActivity;
import com.talromex.receiver.activity.WeakActivityHolder;

public class OnePixelReceiver extends BroadcastReceiver {

    /**
     * 监听屏幕关闭、点亮与解锁
     */
    public static OnePixelReceiver register(Context context) {
        // The caller keeps the returned receiver and must unregister it with the same context.
        OnePixelReceiver receiver = new OnePixelReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            // Starts OnePiexlActivity only when no live activity is held, so repeated SCREEN_OFF
            // broadcasts start it at most once while one is held.
            if (WeakActivityHolder.getInstance().getActivity() == null) {
                Intent intent1 = new Intent(context, OnePiexlActivity.class);
                // NEW_TASK is required to start an activity from a non-activity context.
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            // ACTION_USER_PRESENT is registered but takes no action here.
            WeakActivityHolder.getInstance().finishActivity();
        }
    }
}
