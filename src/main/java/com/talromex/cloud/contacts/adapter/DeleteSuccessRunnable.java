/*
 * Runs on the UI thread after a department delete returns respCode 0. It shows a success toast,
 * posts a Count event on the default EventBus, then asks the adapter listener to refresh the list.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import app.event.Count;

class DeleteSuccessRunnable implements Runnable {
    final DepartmentDeleteCallback callback;

    DeleteSuccessRunnable(DepartmentDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.adapter.activity, "删除部门成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new Count());
        callback.adapter.listener.onRefresh();
    }
}
