/*
 * Runs DepartmentContactActivity.performSearch with the search field's text when the Enter key is
 * released there, after logging the event.
 */
package com.talromex.cloud.contacts;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class DepartmentSearchEditorActionListener implements TextView.OnEditorActionListener {
    final DepartmentContactActivity activity;

    DepartmentSearchEditorActionListener(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 66 is KEYCODE_ENTER; a null event or any other key returns false so normal editor
        // handling continues.
        if (keyEvent == null || 66 != keyEvent.getKeyCode()) {
            return false;
        }
        // 1 is ACTION_UP: Enter's key-down is consumed without searching, so one press triggers a
        // single search, on release.
        if (keyEvent.getAction() != 1) {
            return true;
        }
        LogUtil.log("onEditorAction", "onEditorAction");
        activity.performSearch(textView.getText().toString());
        return true;
    }
}
