/*
 * Click handler for a cancel button: dismisses the activity's shared dialog without changing the
 * selection or sending any request.
 */
package com.talromex.cloud.call;

import android.view.View;

class DeleteCallCancelListener implements View.OnClickListener {
    final DeleteCallListActivity activity;

    DeleteCallCancelListener(DeleteCallListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
