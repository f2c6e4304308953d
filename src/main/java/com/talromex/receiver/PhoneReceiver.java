package com.talromex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.talromex.util.LogUtil;

public class PhoneReceiver extends BroadcastReceiver {
    String incomingNumber;
    TelephonyManager telephonyManager;
    /**
     * The listener reads context back from this receiver, so context is assigned before listen()
     * is called.
     */
    PhoneStateListener phoneListener = new PhoneStateCallListener(this);

    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        LogUtil.d("PhoneReceiver", "onReceive");
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            incomingNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            LogUtil.d("PhoneReceiver", "去电");
        } else {
            LogUtil.d("PhoneReceiver", "来电");
            // The call-state listener is registered once per receiver instance. Outgoing calls
            // only record the number.
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);// 对电话状态进行监听
            }
        }
    }



}
