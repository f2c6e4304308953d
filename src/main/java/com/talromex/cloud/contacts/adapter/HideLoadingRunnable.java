/*
 * Runs on the UI thread for CountCheckCallback. It hides the callback's hidden layout, shows its
 * shown layout and, when the check is not a refresh, asks the adapter's download listener to fetch
 * that enterprise and department.
 */
package com.talromex.cloud.contacts.adapter;

import android.view.View;

class HideLoadingRunnable implements Runnable {

    final CountCheckCallback parent;

    HideLoadingRunnable(CountCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.hiddenLayout.setVisibility(View.INVISIBLE);
        parent.shownLayout.setVisibility(View.VISIBLE);
        if (!parent.isRefresh) {
            parent.adapter.downloadListener.onDownloadClick(parent.entId, parent.deptCode, parent.position);
        }
    }
}
