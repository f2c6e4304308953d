/*
 * Starts the activity's search with the field's current text when the Enter key is released in the
 * search box.
 */
package com.talromex.cloud.contacts;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

/**
 * 监听enter事件
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final LocalContactActivity activity;

    SearchEditorActionListener(LocalContactActivity localContactActivity) {
        this.activity = localContactActivity;
    }

    @Override
    public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
        // 66 is KeyEvent.KEYCODE_ENTER; calls without a KeyEvent, such as IME action buttons,
        // return false so default handling applies.
        if (keyEvent != null && 66 == keyEvent.getKeyCode()) {
            // 1 is ACTION_UP; the key-down press is consumed without searching, so one Enter runs
            // exactly one search.
            if (keyEvent.getAction() != 1) {
                return true;
            }
            LogUtil.debug("onEditorAction", "onEditorAction");
            activity.search(view.getText().toString());
            return true;
        }

        return false;
    }
}
