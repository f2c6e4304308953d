/*
 * Stores the password returned by the server in the meeting video fragment's theme field when the
 * response code is "000"; other codes and completion are ignored.
 */
package com.talromex.cloud.attend;

import com.talromex.entity.BaseResponse;
import com.talromex.http.HttpCallback;

class PasswordResponseCallback implements HttpCallback {
    final MeetingVideoFragment fragment;

    PasswordResponseCallback(MeetingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        if (response.getRespCode().equals("000")) {
            fragment.theme = response.getPassword();
        }
    }

    @Override
    public void onComplete() {
    }
}
