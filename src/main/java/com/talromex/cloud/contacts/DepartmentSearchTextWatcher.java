/*
 * Watches the department search field and, once its text becomes empty, switches
 * DepartmentContactActivity back from results to the contact list.
 */
package com.talromex.cloud.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class DepartmentSearchTextWatcher implements TextWatcher {
    final DepartmentContactActivity activity;

    DepartmentSearchTextWatcher(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only the empty case acts: searching is cleared, scContact and the list title reappear
        // and rlSearch is hidden; non-empty text leaves the views as they are.
        if (TextUtils.isEmpty(editable.toString())) {
            activity.searching = false;
            activity.scContact.setVisibility(View.VISIBLE);
            activity.rlSearch.setVisibility(View.GONE);
            activity.rlMeetingListTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by TextWatcher; nothing happens before or during a change.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
