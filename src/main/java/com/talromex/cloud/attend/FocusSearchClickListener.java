/*
 * Switches the attendee search bar from its placeholder look to an editable field and opens the
 * keyboard.
 */
package com.talromex.cloud.attend;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 搜索栏点击事件，切换为可编辑状态并弹出输入法
 */
class FocusSearchClickListener implements View.OnClickListener {
    final AttendPersonFragment fragment;

    FocusSearchClickListener(AttendPersonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This runs only while the placeholder is visible, so tapping again while editing changes
        // nothing.
        if (fragment.noEdit.getVisibility() == View.VISIBLE) {
            fragment.noEdit.setVisibility(View.GONE);
            fragment.tvSearch.setVisibility(View.GONE);
            fragment.etSearch.setVisibility(View.VISIBLE);
            fragment.tvCancel.setVisibility(View.VISIBLE);
            // The field is made focusable before requestFocus, because focus cannot move to a view
            // that is not focusable.
            fragment.etSearch.setFocusable(true);
            fragment.etSearch.setFocusableInTouchMode(true);
            fragment.etSearch.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager)
                    fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state rather than always showing it.
            inputMethodManager.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
