/*
 * Starts or restarts the per-second call counter for IpCallCommingActivity. Each run replaces both
 * the activity's Timer and its TimerTask, so only one counter ticks and the count begins again at
 * zero.
 */
package com.talromex.cloud;

import java.util.Timer;

class CallTimerStarter implements Runnable {
    final IpCallCommingActivity activity;

    CallTimerStarter(IpCallCommingActivity ipCallCommingActivity) {
        this.activity = ipCallCommingActivity;
    }

    @Override
    public void run() {
        // One-element array that holds the elapsed seconds, so the task can increment it in place.
        int[] iArr = {0};
        if (this.activity.timer == null) {
            this.activity.timer = new Timer();
        } else {
            this.activity.timer.cancel();
            this.activity.timer = new Timer();
        }
        if (this.activity.timerTask != null) {
            this.activity.timerTask.cancel();
        }
        this.activity.timerTask = new CallTimerTask(this, iArr);
        // With delay 0 and period 1000 ms the first tick fires at once.
        this.activity.timer.schedule(this.activity.timerTask, 0, 1000);
    }
}
