/*
 * Counts call seconds on a Timer thread and posts each new time as mm:ss to the activity's chat
 * handler, where case 2 writes it to the time labels.
 */
package com.talromex.cloud.attend;

import android.os.Message;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
    final ChatVideoActivity activity;
    /**
     * A one-element array, so the count is shared with whoever created the task and keeps rising
     * across runs.
     */
    final int[] counter;

    ElapsedTimerTask(ChatVideoActivity activity, int[] counter) {
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void run() {
        // 计时加一秒
        counter[0]++;

        Message _msg = new Message();
        _msg.what = 2;

        // Example: 125 seconds gives minute 2 and second 5, which prints as "02:05". Minutes are
        // not capped, so 6000 seconds prints "100:00".
        int minute = counter[0] / 60;
        int second = counter[0] % 60;
        StringBuffer sb = new StringBuffer();
        if (minute < 10) {
            sb.append("0" + minute + ":");
        } else {
            sb.append(minute + ":");
        }
        if (second < 10) {
            sb.append("0" + second);
        } else {
            sb.append("" + second);
        }
        _msg.obj = sb.toString();
        // A null handler drops this tick, but the counter has already advanced.
        if (activity.chatHandler != null) {
            activity.chatHandler.sendMessage(_msg);
        }
    }
}
