/*
 * Timer task that counts playback ticks on RecordActivity and hands each tick to the UI thread.
 */
package com.talromex.cloud.call;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

    final RecordActivity activity;

    RecordTimerTask(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // playTime rises on the timer thread only while playing. The display update goes through
        // runOnUiThread because views may only be touched there.
        if (activity.isPlaying()) {
            activity.playTime++;
            activity.runOnUiThread(new PlaybackProgressTask(this));
        }
    }
}
