/*
 * Shows the call duration text built by CallTimerTask in the activity's tvCallTinme view;
 * CallTimerTask posts it to the UI thread.
 */
package com.talromex.cloud.home_page.manager;

class CallTimeUpdater implements Runnable {
    final CallTimerTask timerTask;
    final StringBuffer timeText;

    CallTimeUpdater(CallTimerTask timerTask, StringBuffer timeText) {
        this.timerTask = timerTask;
        this.timeText = timeText;
    }

    @Override
    public void run() {
        timerTask.starter.activity.tvCallTinme.setText(timeText.toString());
    }
}
