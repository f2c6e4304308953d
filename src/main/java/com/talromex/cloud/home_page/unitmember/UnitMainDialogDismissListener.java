/*
 * Dismiss-only button listener for a dialog; the click asks nothing of the activity.
 */
package com.talromex.cloud.home_page.unitmember;

import android.app.Dialog;
import android.view.View;

class UnitMainDialogDismissListener implements View.OnClickListener {
    final UnitMainActivity activity;
    final Dialog dialog;

    UnitMainDialogDismissListener(UnitMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
