/*
 * Posted to the UI thread by CallTimerTask, and puts the formatted call time from the buffer into
 * tvCallTime.
 */
package com.talromex.cloud;

class CallTimeUpdater implements Runnable {
    final CallTimerTask task;
    final StringBuffer sb;

    CallTimeUpdater(CallTimerTask task, StringBuffer stringBuffer) {
        this.task = task;
        this.sb = stringBuffer;
    }

    @Override
    public void run() {
        this.task.starter.activity.tvCallTime.setText(this.sb.toString());
    }
}
