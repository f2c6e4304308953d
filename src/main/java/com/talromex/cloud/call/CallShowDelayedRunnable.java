/*
 * When run, asks the activity that owns the CallTimerTask to query person info for that task's
 * call id.
 */
package com.talromex.cloud.call;

class CallShowDelayedRunnable implements Runnable {
    final CallShowActivity.CallTimerTask task;
    CallShowDelayedRunnable(CallShowActivity.CallTimerTask task) {
        this.task = task;
    }
    public void run() {
        task.activity.queryPersonInfo(task.callid);
    }
}
