/*
 * On a "000" reply to a cancel request, it stops CallShowActivity's call timer, closes the
 * activity and posts the two refresh events so both call lists reload. Other replies and network
 * errors change nothing.
 */
package com.talromex.cloud.call;

import app.event.AllCallsRefreshEvent;
import app.event.CallLogChangedEvent;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class CallCancelCallback implements HttpCallback {
    final CallShowActivity activity;
    CallCancelCallback(CallShowActivity activity) {
        this.activity = activity;
    }
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            activity.callTimerTask.cancel();
            activity.timerCancelled = true;
            activity.finish();
            EventBus.getDefault().post(new AllCallsRefreshEvent());
            EventBus.getDefault().post(new CallLogChangedEvent());
        }
    }
    public void onNetworkError() {

    }
}
