/*
 * Shows a short toast on the adapter's context when a user delete returns a respCode other than 0
 * or 999.
 */
package com.talromex.cloud.contacts.adapter;

import android.widget.Toast;

class UserDeleteFailToastRunnable implements Runnable {
    final UserDeleteCallback callback;

    UserDeleteFailToastRunnable(UserDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.adapter.context, "删除部门请求失败", Toast.LENGTH_SHORT).show();
    }
}
