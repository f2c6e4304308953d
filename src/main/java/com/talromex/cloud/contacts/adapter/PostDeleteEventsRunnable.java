/*
 * Posted after a member delete succeeds. It posts RefreshEvent5 and then Count on the default
 * EventBus so subscribers reload the list and the totals.
 */
package com.talromex.cloud.contacts.adapter;

import org.greenrobot.eventbus.EventBus;

import app.event.Count;
import app.event.RefreshEvent5;

class PostDeleteEventsRunnable implements Runnable {
    final MemberDeleteCallback callback;

    PostDeleteEventsRunnable(MemberDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new RefreshEvent5());
        EventBus.getDefault().post(new Count());
    }
}
