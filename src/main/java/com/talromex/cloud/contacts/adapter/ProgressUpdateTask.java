/*
 * Runs on the UI thread for CountCallback. It shows the adapter's download popup at the callback's
 * view with the enterprise id, department code, computed percentage, row position and search key.
 */
package com.talromex.cloud.contacts.adapter;

class ProgressUpdateTask implements Runnable {

    final CountCallback parent;
    final int progress;

    ProgressUpdateTask(CountCallback parent, int progress) {
        this.parent = parent;
        this.progress = progress;
    }

    @Override
    public void run() {
        parent.adapter.showDownloadPopup(parent.view, parent.entId, parent.deptCode, progress, parent.position, parent.searchKey);
    }
}
