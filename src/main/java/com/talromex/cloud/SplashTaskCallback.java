/*
 * Retry listener that reruns loadUserList on the activity with the keyword, title, check flag and
 * extra saved on AttendEnterGroupCallback.
 */
package com.talromex.cloud;

import com.talromex.util.DialogUtil;

class SplashTaskCallback implements DialogUtil.RetryListener {
    final AttendEnterGroupCallback state;

    SplashTaskCallback(AttendEnterGroupCallback state) {
        this.state = state;
    }

    @Override
    public void onRetry() {
        AttendEnterGroupCallback cb = state;
        cb.activity.loadUserList(cb.keyword, cb.title, cb.withCheck, cb.extra);
    }
}
