/*
 * Runs on each heartTimer tick and posts a HeartSendRunnable, so the heartbeat request is sent
 * from the UI thread.
 */
package com.talromex.cloud.home_page.manager;

import java.util.TimerTask;

class HeartTimerTask extends TimerTask {

    final MainMessageHandler owner;

    HeartTimerTask(MainMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
       owner.activity.runOnUiThread(new HeartSendRunnable(this));
    }
}
