/*
 * Runs PeopleContactActivity.searchContact with the field's text when the Enter key is released in
 * the people search field.
 */
package com.talromex.cloud.contacts;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class PeopleSearchEditorActionListener implements TextView.OnEditorActionListener {
    final PeopleContactActivity activity;

    PeopleSearchEditorActionListener(PeopleContactActivity peopleContactActivity) {
        this.activity = peopleContactActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 66 is KEYCODE_ENTER; a null event or another key returns false so the editor's default
        // handling proceeds.
        if (keyEvent == null || 66 != keyEvent.getKeyCode()) {
            return false;
        }
        // 1 is ACTION_UP: the key-down is consumed without searching, so each Enter press searches
        // exactly once, on release.
        if (keyEvent.getAction() != 1) {
            return true;
        }
        LogUtil.log("onEditorAction", "onEditorAction");
        activity.searchContact(textView.getText().toString());
        return true;
    }
}
