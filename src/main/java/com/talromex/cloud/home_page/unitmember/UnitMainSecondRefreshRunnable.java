/*
 * Refreshes one row of the activity's departmentAdapter. It notifies the item at the event's
 * position and passes the department as a payload, so only that row's bound data is updated.
 */
package com.talromex.cloud.home_page.unitmember;

import app.event.DownloadProgressEvent;

import com.talromex.entity.CorpFrameWork;

class UnitMainSecondRefreshRunnable implements Runnable {
    final UnitMainActivity activity;
    final DownloadProgressEvent holder;
    final CorpFrameWork deptInfo;

    UnitMainSecondRefreshRunnable(UnitMainActivity activity, DownloadProgressEvent holder, CorpFrameWork deptInfo) {
        this.activity = activity;
        this.holder = holder;
        this.deptInfo = deptInfo;
    }

    @Override
    public void run() {
        // The position is taken from the event when this runs, not when the runnable is created.
        activity.departmentAdapter.notifyItemChanged(holder.position, deptInfo);
    }
}
