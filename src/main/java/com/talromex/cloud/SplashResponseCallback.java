/*
 * Reports splash-screen request outcomes as toasts. A response whose respCode is not "000" shows
 * its respDesc, a failed request shows the net_error string, and success shows nothing. respCode
 * must be non-null because equals is called on it.
 */
package com.talromex.cloud;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;
import com.talromex.util.ToastUtil;

class SplashResponseCallback implements HttpCallback {
        final SplashActivity activity;

        SplashResponseCallback(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(BaseResponse response) {
            if (!response.respCode.equals("000")) {
                ToastUtil.show(activity, response.respDesc);
            }
        }

        @Override
        public void onFailure() {
            ToastUtil.show(activity, activity.getResources().getString(R.string.net_error));
        }
    }
