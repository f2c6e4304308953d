/*
 * Handles the reply to starting a call from CallShowActivity. On "000" it stores the returned call
 * id and starts the call timer with it. On "006" it opens a login dialog whose retry starts the
 * call again through SessionRetryCallback. Any other code shows the description and closes the
 * activity.
 */
package com.talromex.cloud.call;

import android.widget.Toast;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.DialogUtil;
import com.talromex.util.ToastUtil;

class CallRequestCallback implements HttpCallback {
    final CallShowActivity activity;
    CallRequestCallback(CallShowActivity activity) {
        this.activity = activity;
    }
    public void onNetworkError() {
        Toast.makeText(activity, "网络错误", Toast.LENGTH_SHORT).show();
    }
    public void onResponse(BaseResponse response) {
        if ("000".equals(response.respCode)) {
            activity.remoteNumber = response.callId;
            activity.startCallTimer(response.callId);
        } else if ("006".equals(response.respCode)) {
            DialogUtil.login(activity, new SessionRetryCallback(this));
        } else {
            ToastUtil.showToast(activity, response.respDesc);
            activity.finish();
        }
    }
}
