/*
 * Each message removes the last character of the dialer's number, which gives repeated backspace.
 * Nothing happens when the shown number is blank after trimming.
 */
package com.talromex.cloud.call;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.talromex.cloud.WeakActivityHandler;

class BackspaceHandler extends WeakActivityHandler {
    final CallFragment dialer;
    BackspaceHandler(CallFragment dialer, Activity activity) {
        super(activity);
        this.dialer = dialer;
    }
    public void handleMessage(Message msg) {
        if (!TextUtils.isEmpty(dialer.numberText.getText().toString().trim())) {
            if (dialer.m_dialedNumber.length() > 0) {
                // Shortens m_dialedNumber, then writes it back to numberText, whose watcher copies
                // the text into m_dialedNumber again.
                dialer.m_dialedNumber = dialer.m_dialedNumber.substring(0, dialer.m_dialedNumber.length() - 1);
                dialer.numberText.setText(dialer.m_dialedNumber);
            }
        }
    }
}
