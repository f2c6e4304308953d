package com.talromex.cloud.contacts;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class DepartmentSearchClickListener implements View.OnClickListener {
    final DepartmentContactActivity activity;

    DepartmentSearchClickListener(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.searchButton.setVisibility(View.GONE);
        activity.contactTab.setVisibility(View.GONE);
        activity.searchEdit.setVisibility(View.VISIBLE);
        activity.addButton.setVisibility(View.VISIBLE);
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        activity.searchEdit.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
    }
}
