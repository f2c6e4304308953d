package com.talromex.cloud.attend;

import com.talromex.cloud.contacts.adapter.DepartmentAdapter2;

/**
 * Download clicks on department rows are accepted here and have no effect.
 */
class AttendContactEmptyListener implements DepartmentAdapter2.OnDownloadClickListener {
    final AttendContactFragment fragment;

    AttendContactEmptyListener(AttendContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadClick(String departmentId, String departmentName, int corpId) {

    }
}
