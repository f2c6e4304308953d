/*
 * Dialog button listener that relaunches ChatListedActivity: it starts a new instance, dismisses
 * the dialog, then finishes the current one so the list is rebuilt from scratch.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;
import android.content.Intent;

class ChatListedDialogListener implements DialogInterface.OnClickListener {
  final ChatListedActivity activity;

  ChatListedDialogListener(ChatListedActivity activity) {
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
