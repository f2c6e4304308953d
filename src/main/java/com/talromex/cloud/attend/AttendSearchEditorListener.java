package com.talromex.cloud.attend;

import android.view.KeyEvent;
import android.widget.TextView;

import com.talromex.util.LogUtil;

class AttendSearchEditorListener implements TextView.OnEditorActionListener {
    final AttendContactFragment fragment;

    AttendSearchEditorListener(AttendContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A null keyEvent or any key other than Enter returns false, leaving the action to default
        // handling. An Enter event is consumed whatever its action.
        if ((keyEvent != null) && (KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            // the enter key is consumed on both press and release, the search runs on release
            if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                LogUtil.log("onEditorAction", "onEditorAction");
                fragment.searchContacts(textView.getText().toString());
            }
            return true;
        }
        return false;
    }
}
