/*
 * Dialog button listener that only dismisses the dialog; the AttendEnterGroupActivity it holds is
 * not used on click.
 */
package com.talromex.cloud;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final AttendEnterGroupActivity activity;

    DismissDialogListener(AttendEnterGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
