/*
 * Click handler for the delete confirmation: copies every selected serial id into the activity's
 * request JSON array, calls deleteCalls with fixed arguments, then dismisses the dialog.
 */
package com.talromex.cloud.call;

import android.view.View;

class DeleteCallConfirmListener implements View.OnClickListener {
    final DeleteCallListActivity activity;

    DeleteCallConfirmListener(DeleteCallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (String id : activity.selectedSerialIds) {
            activity.requestJson.put(id);
        }
        activity.deleteCalls("false", "");
        activity.dialog.dismiss();
    }
}
