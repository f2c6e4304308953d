/*
 * Runnable that posts a RefreshEvent5 and then a Count event on the default EventBus, in that
 * order, so subscribers to either event can react.
 */
package com.talromex.cloud.contacts.adapter;

import app.event.Count;
import app.event.RefreshEvent5;

import org.greenrobot.eventbus.EventBus;

class EventPostRunnable implements Runnable {
    final PinyinResponseCallback owner;

    EventPostRunnable(PinyinResponseCallback owner) {
        this.owner = owner;
    }

    public void run() {
        EventBus.getDefault().post(new RefreshEvent5());
        EventBus.getDefault().post(new Count());
    }
}
