/*
 * Timer task for voice playback. On each tick it adds one to the activity's position and posts a
 * PlaybackProgressUpdater, but only while the player is playing, so a pause freezes the count.
 */
package com.talromex.cloud;

import java.util.TimerTask;

class PlaybackTimerTask extends TimerTask {
    final LeaveWordRecordActivity activity;

    PlaybackTimerTask(LeaveWordRecordActivity leaveWordRecordActivity) {
        this.activity = leaveWordRecordActivity;
    }

    @Override
    public void run() {
        if (this.activity.player.isPlaying()) {
            LeaveWordRecordActivity leaveWordRecordActivity = this.activity;
            leaveWordRecordActivity.position++;
            this.activity.runOnUiThread(new PlaybackProgressUpdater(this));
        }
    }
}
