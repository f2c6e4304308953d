/*
 * Handles a click on one call-type option row. It sets the fragment's callType to "2", copies the
 * row's label into tvExtCallType and closes callTypeDialog.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;
import android.widget.TextView;

/**
 * 监听 二 事件
 */
class CallTypeTwoListener implements View.OnClickListener {
    final ExtSettingAllFragment fragment;
    final TextView optionView;

    CallTypeTwoListener(ExtSettingAllFragment fragment, TextView optionView) {
        this.fragment = fragment;
        this.optionView = optionView;
    }

    @Override
    public void onClick(View view) {
        fragment.callType = "2";
        fragment.tvExtCallType.setText(optionView.getText().toString());
        fragment.callTypeDialog.dismiss();
    }
}
