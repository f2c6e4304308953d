/*
 * Reloads the first page of the customer list of CustomGroupActivity each time a broadcast
 * arrives.
 */
package com.talromex.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CallStateReceiver extends BroadcastReceiver {
    final CustomGroupActivity activity;

    CallStateReceiver(CustomGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The page counter is reset before the query so that later paging continues from page 1.
        // The intent's contents are never read.
        this.activity.pageNo = 1;
        this.activity.addressPresenter.queryCustomerBrief(this.activity.pageNo + "", this.activity.maxPageSize + "");
    }
}
