/*
 * Updates a playback screen from a RecordTimerTask. It shows the formatted play time and moves the
 * seek bar in proportion to playTime over the call's recorded duration.
 */
package com.talromex.cloud.call;

import com.talromex.util.LogUtil;

class PlaybackProgressTask implements Runnable {

    final RecordTimerTask owner;

    PlaybackProgressTask(RecordTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.currentTimeText.setText(this.owner.activity.formatTime(owner.activity.playTime));
        // Example: playTime 10, duration 100 and durationTime "40" give 10*100/40 = 25.
        // durationTime must parse as an integer.
        int i= (int) Math.rint(owner.activity.playTime * this.owner.activity.duration / Integer.parseInt(this.owner.activity.callInfo.getDurationTime()));
        this.owner.activity.seekBar.setProgress(i);
        LogUtil.debug("myTimerTask","progress:"+i+"   playTime:"+owner.activity.playTime+"   mediaDuration:"+owner.activity.duration+"   allTime:"+Integer.parseInt(this.owner.activity.callInfo.getDurationTime()));
    }
}
