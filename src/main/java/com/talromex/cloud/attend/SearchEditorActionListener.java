/*
 * Starts an attendee search when Enter is pressed in the search field, using the field's current
 * text.
 */
package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final AttendPersonFragment fragment;

    SearchEditorActionListener(AttendPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // A null event, as sent by an IME action button, returns false, which leaves the action to
        // default handling.
        if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            // 按下enter键事件在两种情况下触发：按下和抬起
            // 如果按下回车键
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // 抬起时再得到事件，避免触发两次
                LogUtil.debug("onEditorAction", "onEditorAction");

                fragment.search(v.getText().toString());
                return true;
            } else {
                return true; // 按下时和弹起时，都会进两次方法.
            }
        }
        return false;
    }
}
