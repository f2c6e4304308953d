/*
 * A UI-thread task for CountCallback when the server total is zero. It opens the same download
 * popup with the progress fixed at 0.
 */
package com.talromex.cloud.contacts.adapter;

class ResetProgressTask implements Runnable {

    final CountCallback parent;

    ResetProgressTask(CountCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.adapter.showDownloadPopup(parent.view, parent.entId, parent.deptCode, 0, parent.position, parent.searchKey);
    }
}
