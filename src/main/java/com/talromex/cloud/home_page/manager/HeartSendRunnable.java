/*
 * Sends the "sendHeart" action through RequestSender; HeartTimerTask posts it to the UI thread on
 * each heartbeat tick.
 */
package com.talromex.cloud.home_page.manager;

import com.talromex.http.RequestSender;

class HeartSendRunnable implements Runnable {

    final HeartTimerTask task;

    HeartSendRunnable(HeartTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        RequestSender.sendAction("sendHeart");
    }
}
