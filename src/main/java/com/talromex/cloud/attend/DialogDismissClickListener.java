/*
 * Dialog button handler that only dismisses the dialog it was clicked in, whatever button index
 * arrives in which.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {
    final ChatMessageActivity activity;

    DialogDismissClickListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
