/*
 * Timer callback that advances the counter it shares with CallTimerStarter before formatting it,
 * so the first tick already reads 00:01.
 */
package com.talromex.cloud;

import java.util.TimerTask;

// Counts the call seconds and shows them as mm:ss
class CallTimerTask extends TimerTask {
    final CallTimerStarter starter;
    final int[] second;

    CallTimerTask(CallTimerStarter starter, int[] iArr) {
        this.starter = starter;
        this.second = iArr;
    }

    @Override
    public void run() {
        int[] iArr = this.second;
        iArr[0] = iArr[0] + 1;
        // Minutes are never folded into hours. 75 s gives 01:15, 3600 s gives 60:00, and from 6000
        // s on the minutes take three digits.
        int i = this.second[0] / 60;
        int i2 = this.second[0] % 60;
        StringBuffer stringBuffer = new StringBuffer();
        if (i < 10) {
            stringBuffer.append("0" + i + ":");
        } else {
            stringBuffer.append(i + ":");
        }
        if (i2 < 10) {
            stringBuffer.append("0" + i2);
        } else {
            stringBuffer.append("" + i2);
        }
        // Timer runs this off the main thread, so the text change is posted through runOnUiThread.
        this.starter.activity.runOnUiThread(new CallTimeUpdater(this, stringBuffer));
    }
}
