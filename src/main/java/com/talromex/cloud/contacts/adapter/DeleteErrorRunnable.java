/*
 * Shows a short toast saying the department delete request failed. DepartmentDeleteCallback posts
 * it through runOnUiThread when the request itself errors.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

class DeleteErrorRunnable implements Runnable {
    final DepartmentDeleteCallback callback;

    DeleteErrorRunnable(DepartmentDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.adapter.activity, "删除部门请求失败", Toast.LENGTH_SHORT).show();
    }
}
