/*
 * Runs a local customer search with the field's text when the Enter key is released.
 */
package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

class CustomSearchKeyListener implements TextView.OnEditorActionListener {

    final AttendCustomFragment customFragment;

    CustomSearchKeyListener(AttendCustomFragment fragment) {
        this.customFragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            // The down event is consumed without searching, so each press runs one search, on
            // ACTION_UP. A null event or any other key returns false and leaves the action to
            // default handling.
            if (event.getAction() != KeyEvent.ACTION_UP) {
                return true;
            }
            customFragment.searchLocal(v.getText().toString());
            return true;
        } else {
            return false;
        }
    }
}
