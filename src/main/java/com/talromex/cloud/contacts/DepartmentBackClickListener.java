package com.talromex.cloud.contacts;

import android.view.View;

class DepartmentBackClickListener implements View.OnClickListener {
    final DepartmentContactActivity activity;

    DepartmentBackClickListener(DepartmentContactActivity departmentContactActivity) {
        this.activity = departmentContactActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
