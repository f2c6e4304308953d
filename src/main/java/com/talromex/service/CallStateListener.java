package com.talromex.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import app.event.Flag;
import app.permission.check.PermissionCheck;

import com.talromex.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Drives the call overlay from the phone's call state.
 */
class CallStateListener extends PhoneStateListener {

    final CallListenerService service;

    CallStateListener(CallListenerService callListenerService) {
        service = callListenerService;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        // These three fields are refreshed on every state change, so preference changes apply from
        // the next call event.
        service.number = incomingNumber;
        service.pendingUpdate = PreferenceUtil.isCallInEnabled(service);
        service.visible = PreferenceUtil.isCallOutEnabled(service);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE://通话结束
                // Every branch acts only with the permission granted; without it, state changes
                // only update the fields above.
                if (PermissionCheck.isGranted(service.getApplicationContext())) {
                    if (service.matched) {
                        service.hideView();
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK://接通电话
                if (PermissionCheck.isGranted(service.getApplicationContext())) {
                    if (service.visible) {
                        service.refreshContent();
                        if (service.matched) {
                            service.showView();
                        }
                    } else {
                        // With the outgoing preference off, no overlay is shown; only a Flag(true)
                        // event is posted.
                        EventBus.getDefault().post(new Flag(true));
                    }
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                if (PermissionCheck.isGranted(service.getApplicationContext())) {
                    if (service.pendingUpdate) {
                        // dirty is set before refreshContent so the refresh can see the incoming
                        // call; matched is read after the refresh, because the refresh may change
                        // it.
                        service.dirty = true;
                        service.refreshContent();
                        if (service.matched) {
                            service.showView();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
