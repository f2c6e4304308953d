/*
 * Dialog button handler that only closes the dialog it belongs to, whichever button was pressed.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;

/**
 * 关闭对话框监听器
 */
class ChatAudioDismissListener implements DialogInterface.OnClickListener {

    private final ChatAudioActivity activity;

    ChatAudioDismissListener(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
