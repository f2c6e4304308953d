/*
 * A timer task that runs once per second. It adds one to the shared seconds counter, formats the
 * total as zero-padded mm:ss and hands the text to CallTimeUpdater on the UI thread.
 */
package com.talromex.cloud.home_page.manager;

import java.util.TimerTask;

class CallTimerTask extends TimerTask {

    final TimerStarter starter;
    /**
     * A one-element array created by TimerStarter, so the count survives from one run to the next;
     * counter[0] holds the elapsed seconds.
     */
    final int[] counter;

    CallTimerTask(TimerStarter starter, int[] counter) {
        this.starter = starter;
        this.counter = counter;
    }
    @Override
    public void run() {
        this.counter[0]++;
        // For example, 75 seconds gives minute 1 and second 15, so the text is "01:15".
        int minute = this.counter[0] / 60;
        int second = this.counter[0] % 60;
        StringBuffer timeText = new StringBuffer();
        if (minute < 10) {
            timeText.append("0" + minute + ":");
        } else {
            timeText.append(minute + ":");
        }
        if (second < 10) {
            timeText.append("0" + second);
        } else {
            timeText.append(second + "");
        }
        this.starter.activity.runOnUiThread(
                new CallTimeUpdater(this, timeText));
    }
}
