/*
 * Handler that animates a picker column back to rest: each message moves the scroll offset one
 * step toward zero and redraws, and once settled it cancels the timer task and calls
 * performSelect.
 */
package com.talromex.view;

import android.os.Handler;
import android.os.Message;

class DatePickerScrollHandler extends Handler {
    DatePickerScrollHandler(DatePickerView parentFragment) {
        this.pickerView = parentFragment;
    }

    @Override
    public void handleMessage(Message handler) {
        // moves the scroll offset back toward zero in steps of 10 until it settles
        if (Math.abs(this.pickerView.moveLength) < 10.0f) {
            this.pickerView.moveLength = 0.0f;
            if (this.pickerView.timerTask != null) {
                this.pickerView.timerTask.cancel();
                this.pickerView.timerTask = null;
                this.pickerView.performSelect();
            }
        } else {
            this.pickerView.moveLength -= (this.pickerView.moveLength / Math.abs(this.pickerView.moveLength)) * 10.0f;
        }
        this.pickerView.invalidate();
    }

    final DatePickerView pickerView;
}
