/*
 * Runs doSearch with the box's text when Enter is pressed in the search field.
 */
package com.talromex.cloud;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEnterKeyListener implements TextView.OnEditorActionListener {
    final CustomGroupActivity activity;

    SearchEnterKeyListener(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME action buttons can deliver a null event. Those events and non-Enter keys return
        // false, so default handling goes on.
        if (keyEvent == null || KeyEvent.KEYCODE_ENTER != keyEvent.getKeyCode()) {
            return false;
        }
        // Search only once, when the Enter key is released
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.activity.doSearch(textView.getText().toString());
        }
        // Both the press and the release of Enter are consumed.
        return true;
    }
}
