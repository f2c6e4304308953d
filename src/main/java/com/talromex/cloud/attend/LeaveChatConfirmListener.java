/*
 * On confirmation, opens ChatListedActivity, dismisses the dialog and finishes the chat activity,
 * so pressing back does not return to the closed chat.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;
import android.content.Intent;

class LeaveChatConfirmListener implements DialogInterface.OnClickListener {

    final ChatMessageActivity activity;

    LeaveChatConfirmListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, ChatListedActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
