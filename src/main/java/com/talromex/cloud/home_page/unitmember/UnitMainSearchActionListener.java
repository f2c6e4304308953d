/*
 * Runs the activity's search with the field's current text when the hardware Enter key is released
 * in the search box.
 */
package com.talromex.cloud.home_page.unitmember;

import android.view.KeyEvent;
import android.widget.TextView;

class UnitMainSearchActionListener implements TextView.OnEditorActionListener {
    final UnitMainActivity activity;

    UnitMainSearchActionListener(UnitMainActivity unitMainActivity) {
        this.activity = unitMainActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Key code 66 is Enter. A null event, as from a soft-keyboard action button, returns false
        // so default handling applies.
        if (event != null && 66 == event.getKeyCode()) {
            // The Enter key-down is consumed but ignored, so the search runs once per press, on
            // key-up (action 1).
            if (event.getAction() != 1) {
                return true;
            }

            this.activity.search(textView.getText().toString());
            return true;
        } else {
            return false;
        }
    }
}
