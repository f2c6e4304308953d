/*
 * Runs the fragment's contacts search with the field's current text when Enter is pressed.
 */
package com.talromex.cloud.contacts;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class ContactsEditorActionListener implements TextView.OnEditorActionListener {
    final ContactsFragment fragment;

    ContactsEditorActionListener(final ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only a KeyEvent Enter counts. Both down and up are consumed so the field does not act on
        // Enter itself, but the search runs once, on up. Actions without an event return false.
        if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.debug("onEditorAction", "onEditorAction");
                fragment.searchKeyword(v.getText().toString());
            }
            return true;
        }
        return false;
    }
}
