/*
 * Dialog button handler that only dismisses the dialog and does nothing else.
 */
package com.talromex.cloud;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog2;
    final CustomGroupActivity activity;

    DismissClickListener(CustomGroupActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog2 = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog2.dismiss();
    }
}
