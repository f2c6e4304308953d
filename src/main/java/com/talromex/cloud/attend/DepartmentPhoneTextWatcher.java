/*
 * Watches a text field on the department page. When its text is cleared to blank during an audio
 * meeting, it shows the custom item row, the phone entry row and the choice divider again.
 * Non-blank text or another meeting type changes nothing here.
 */
package com.talromex.cloud.attend;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 所有部门类型监听器
 */
class DepartmentPhoneTextWatcher implements TextWatcher {

    private final DepartmentFragment fragment;

    DepartmentPhoneTextWatcher(final DepartmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Because of trim, text made only of spaces counts as blank.
        if ("".equals(editable.toString().trim()) && "audio".equals(((MeetingAttendActivity) fragment.getActivity()).getMeetType())) {
            fragment.rlCustomItem.setVisibility(View.VISIBLE);
            fragment.rlEditPhone.setVisibility(View.VISIBLE);
            fragment.viewLineChoose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
