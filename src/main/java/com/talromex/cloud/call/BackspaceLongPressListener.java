/*
 * A long press on backspace marks the dialer as held and starts a new BackspaceRepeatThread to
 * delete repeatedly.
 */
package com.talromex.cloud.call;

import android.view.View;

class BackspaceLongPressListener implements View.OnLongClickListener {
    final CallFragment dialer;
    BackspaceLongPressListener(CallFragment dialer) {
        this.dialer = dialer;
    }
    public boolean onLongClick(View v) {
        dialer.isHoldingTouch = true;
        dialer.longPressThread = dialer.new BackspaceRepeatThread();
        dialer.longPressThread.start();
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
