/*
 * Handles the server's answer-status reply for the call shown in CallShowActivity. On "000" it
 * stores the data, shows a toast chosen from the reason and response fields, stops the call timer,
 * closes the activity and posts AllCallsRefreshEvent and CallLogChangedEvent so both history lists
 * reload. Other codes and network errors leave the activity and timer running.
 */
package com.talromex.cloud.call;

import android.widget.Toast;

import app.event.AllCallsRefreshEvent;
import app.event.CallLogChangedEvent;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

class CallAnswerCallback implements HttpCallback {
    final CallShowActivity activity;
    CallAnswerCallback(CallShowActivity activity) {
        this.activity = activity;
    }
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            activity.callBackData = response.data;
            LogUtil.info("bbb", "data:" + activity.callBackData.getReason() + "     " + activity.callBackData.getResponse());
            // Both branches end the same way. They differ only in the text for reason "3": the
            // toast says the other party hung up when the response is "Success" and says the call
            // was not answered otherwise.
            if ("Success".equals(activity.callBackData.getResponse())) {
                if ("4".equals(activity.callBackData.getReason())) {
                    Toast.makeText(activity, "对方已接听", Toast.LENGTH_SHORT).show();
                } else if ("3".equals(activity.callBackData.getReason())) {
                    Toast.makeText(activity, "对方已挂断", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "拒接或其他异常", Toast.LENGTH_SHORT).show();
                }
                // The timer is cancelled and flagged before the activity finishes, so nothing
                // keeps polling after the screen closes.
                activity.callTimerTask.cancel();
                activity.timerCancelled = true;
                activity.finish();
                // AllCallsFragment subscribes to the first event and MissedCallsFragment to the
                // second, and each reloads its page 1.
                EventBus.getDefault().post(new AllCallsRefreshEvent());
                EventBus.getDefault().post(new CallLogChangedEvent());
            } else {
                if ("4".equals(activity.callBackData.getReason())) {
                    Toast.makeText(activity, "对方已接听", Toast.LENGTH_SHORT).show();
                } else if ("3".equals(activity.callBackData.getReason())) {
                    Toast.makeText(activity, "未接听", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "拒接或其他异常", Toast.LENGTH_SHORT).show();
                }
                activity.callTimerTask.cancel();
                activity.timerCancelled = true;
                activity.finish();
                EventBus.getDefault().post(new AllCallsRefreshEvent());
                EventBus.getDefault().post(new CallLogChangedEvent());
            }
        }
    }
    public void onNetworkError() {

    }
}
