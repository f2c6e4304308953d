/*
 * After the login dialog's retry, starts the call again on the activity held by the original
 * CallRequestCallback.
 */
package com.talromex.cloud.call;

import com.talromex.util.DialogUtil;

class SessionRetryCallback implements DialogUtil.RetryListener {
    final CallRequestCallback owner;
    SessionRetryCallback(CallRequestCallback owner) {
        this.owner = owner;
    }
    public void onRetry() {
        owner.activity.startCall();
    }
}
