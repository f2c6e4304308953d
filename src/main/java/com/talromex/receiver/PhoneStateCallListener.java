package com.talromex.receiver;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.event.Flag;

import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns call states into local broadcasts for the caller display and the call list.
 */
class PhoneStateCallListener extends PhoneStateListener {

    final PhoneReceiver phoneReceiver;

    PhoneStateCallListener(PhoneReceiver phoneReceiver) {
        this.phoneReceiver = phoneReceiver;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                LogUtil.v("action","doning:CALL_STATE_IDLE");
                Intent intent = new Intent("finish_callshow_action");
                // Uses the context stored by the last PhoneReceiver.onReceive, which is set before
                // the listener is registered.
                LocalBroadcastManager.getInstance(phoneReceiver.context).sendBroadcast(intent);
                Intent refreshIntent = new Intent("refresh_calllist_action");
                LocalBroadcastManager.getInstance(phoneReceiver.context).sendBroadcast(refreshIntent);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK://接听
                LogUtil.v("action","doning:CALL_STATE_OFFHOOK");

                // Answering closes the display as idle does, but it does not refresh the call
                // list. It also posts Flag(true).
                Intent intent2 = new Intent("finish_callshow_action");
                LocalBroadcastManager.getInstance(phoneReceiver.context).sendBroadcast(intent2);
                EventBus.getDefault().post(new Flag(true));
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                LogUtil.v("action","doning:CALL_STATE_RINGING");
                // Only ringing asks the display to show its finish button.
                Intent intent3 = new Intent("show_finish_button_action");
                LocalBroadcastManager.getInstance(phoneReceiver.context).sendBroadcast(intent3);
                LogUtil.i("TAG", "响铃" + ":来电号码" + incomingNumber);
                LogUtil.i("TAG", "响铃" + ":======" + Thread.currentThread().getName());
                break;
            default:
                break;
        }
    }
}
