/*
 * On confirmation, sends a delGroup request with the logged-in user's id and the current chat id.
 * It then opens ChatListedActivity, dismisses the dialog and finishes the chat activity. The
 * request is sent first, while the activity and its chatId are still available.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;
import android.content.Intent;

import com.talromex.http.RequestSender;

class LeaveGroupConfirmListener implements DialogInterface.OnClickListener {
    final ChatMessageActivity activity;
    LeaveGroupConfirmListener(ChatMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RequestSender.sendGroupAction("delGroup", activity.loginUser.getCorphbInfo().getUserId(), activity.chatId);
        Intent intent = new Intent(activity, ChatListedActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        activity.finish();
    }
}
