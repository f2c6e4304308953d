/*
 * Dialog button listener that finishes the AttendEnterGroupActivity it holds, then dismisses the
 * dialog that was clicked.
 */
package com.talromex.cloud;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final AttendEnterGroupActivity activity;

    FinishDialogListener(AttendEnterGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
        dialog.dismiss();
    }
}
