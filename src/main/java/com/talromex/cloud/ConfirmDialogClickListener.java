/*
 * Confirm button of a delete dialog. It asks the presenter to delete the customer with the stored
 * id at the stored list position, and then dismisses the dialog.
 */
package com.talromex.cloud;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final Dialog dialog2;
    final int potion;
    final String positionId;
    final CustomGroupActivity activity;

    ConfirmDialogClickListener(CustomGroupActivity activity, String str, int i, Dialog dialog) {
        this.activity = activity;
        this.positionId = str;
        this.potion = i;
        this.dialog2 = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.addressPresenter.deleteCustomer(this.positionId, this.potion);
        this.dialog2.dismiss();
    }
}
