/*
 * Step posted to the UI thread by PlaybackTimerTask. It shows the elapsed position through
 * formatTime, sets the progress bar from position and duration, and logs all three values.
 */
package com.talromex.cloud;

import com.talromex.util.LogUtil;

class PlaybackProgressUpdater implements Runnable {
    final PlaybackTimerTask task;

    PlaybackProgressUpdater(PlaybackTimerTask playbackTimerTask) {
        this.task = playbackTimerTask;
    }

    @Override
    public void run() {
        this.task.activity.tvLeavePlayTime.setText(this.task.activity.formatTime(this.task.activity.position));
        int rint = (int) Math.rint(this.task.activity.position * this.task.activity.duration / this.task.activity.duration);
        this.task.activity.progressBar1.setProgress(rint);
        LogUtil.debug("leavewordT", "progress:" + rint + "   playTime:" + this.task.activity.position + "   mediaDuration:" + this.task.activity.duration);
    }
}
