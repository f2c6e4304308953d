/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in, whichever
 * button was pressed.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ChatAddSettingActivity activity;

    DialogDismissListener(ChatAddSettingActivity chatAddSettingActivity) {
        activity = chatAddSettingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
