/*
 * Runs a department search with the field's text when Enter is released. Editor actions that come
 * without a key event, or with another key, are left to default handling.
 */
package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

/**
 * 所有部门搜索监听器
 */
class DepartmentSearchEditorListener implements TextView.OnEditorActionListener {

    private final DepartmentFragment fragment;

    DepartmentSearchEditorListener(final DepartmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning false for a missing event or another key lets the framework apply its default
        // editor behaviour.
        if (event != null) {
            if (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    LogUtil.debug("onEditorAction", "onEditorAction");
                    fragment.search(view.getText().toString());
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }
}
