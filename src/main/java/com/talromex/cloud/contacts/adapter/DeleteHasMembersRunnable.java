/*
 * Handles respCode 999 from a department delete by passing a "department still has members, cannot
 * delete" message to the adapter listener's showMessage.
 */
package com.talromex.cloud.contacts.adapter;

class DeleteHasMembersRunnable implements Runnable {
    final DepartmentDeleteCallback callback;

    DeleteHasMembersRunnable(DepartmentDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.listener.showMessage("该部门下有成员,不能删除");
    }
}
