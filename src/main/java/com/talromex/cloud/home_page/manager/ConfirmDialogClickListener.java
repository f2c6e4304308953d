/*
 * Confirm-button handler for a dialog: it asks the activity to request the overlay permission,
 * then dismisses the dialog it was built with.
 */
package com.talromex.cloud.home_page.manager;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    ConfirmDialogClickListener(final MainActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.activity.requestOverlayPermission();
        this.dialog.dismiss();
    }
}
