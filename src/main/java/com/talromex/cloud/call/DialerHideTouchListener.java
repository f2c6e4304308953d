/*
 * While the dial pad is shown, any touch hides it and consumes the event. When the pad is already
 * hidden, the touch passes through to the view.
 */
package com.talromex.cloud.call;

import android.view.MotionEvent;
import android.view.View;

class DialerHideTouchListener implements View.OnTouchListener {
    final CallFragment dialer;
    DialerHideTouchListener(CallFragment dialer) {
        this.dialer = dialer;
    }
    public boolean onTouch(View v, MotionEvent event) {
        if (dialer.isDialPadShown()) {
            dialer.setDialPadShown(false);
            return true;
        } else {
            return false;
        }
    }
}
