/*
 * Starts MainActivity's call duration timer. It replaces any existing keypadTimer, cancels the old
 * keypadTask, then schedules a new CallTimerTask to run at once and every second with a counter
 * starting at zero.
 */
package com.talromex.cloud.home_page.manager;

import java.util.Timer;

class TimerStarter implements Runnable {

    final MainActivity activity;

    TimerStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final int[] counter = {0};
        if (activity.keypadTimer == null) {
            activity.keypadTimer = new Timer();
        } else {
            activity.keypadTimer.cancel();
            // A fresh Timer is created because a cancelled java.util.Timer rejects any further
            // schedule calls.
            activity.keypadTimer = new Timer();
        }
        if (activity.keypadTask != null) {
            activity.keypadTask.cancel();
        }
        activity.keypadTask = new CallTimerTask(this, counter);
        activity.keypadTimer.schedule(activity.keypadTask, 0, 1000);
    }
}
