/*
 * Runs after a user delete returns respCode 0. It shows a success toast and posts RefreshEvent5 so
 * subscribers reload the list.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import app.event.RefreshEvent5;

class UserDeleteSuccessRunnable implements Runnable {
    final UserDeleteCallback callback;

    UserDeleteSuccessRunnable(UserDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.adapter.context, "删除部门成功", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new RefreshEvent5());
    }
}
