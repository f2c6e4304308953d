/*
 * Message handler for UnitMainActivity. It reacts only to messages whose what is 5, by calling the
 * activity's refresh handling.
 */
package com.talromex.cloud.home_page.unitmember;

import android.app.Activity;
import android.os.Message;

import com.talromex.cloud.WeakActivityHandler;

class UnitMainMessageHandler extends WeakActivityHandler {
    final UnitMainActivity activity;

    UnitMainMessageHandler(UnitMainActivity activity, Activity contextActivity) {
        super(contextActivity);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base handling runs first for every message, including what 5; other codes get only
        // that.
        super.handleMessage(msg);
        if (msg.what == 5) {
            activity.handleRefreshMessage();
        }
    }
}
