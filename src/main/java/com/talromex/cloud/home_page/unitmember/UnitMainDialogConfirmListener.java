/*
 * Confirm button of a dialog: it asks the activity to request the overlay permission and then
 * dismisses the dialog.
 */
package com.talromex.cloud.home_page.unitmember;

import android.app.Dialog;
import android.view.View;

class UnitMainDialogConfirmListener implements View.OnClickListener {
    final UnitMainActivity activity;
    final Dialog dialog;

    UnitMainDialogConfirmListener(UnitMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The permission request is started before the dismiss, within the same click.
        activity.requestOverlayPermission();
        dialog.dismiss();
    }
}
