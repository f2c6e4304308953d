/*
 * Handles the cancel row. It only closes the fragment's call-type dialog, so the stored callType
 * and its label keep their previous values.
 */
package com.talromex.cloud.home_page.manager;

import android.view.View;

/**
 * 对应分机 设置 点击取消监听
 */
class CloseFragmentDialogListener implements View.OnClickListener {
    final ExtSettingAllFragment fragment;

    CloseFragmentDialogListener(ExtSettingAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.callTypeDialog.dismiss();
    }
}
