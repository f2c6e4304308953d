/*
 * Dialog button handler that sends a kickUser request with the logged-in user's id, the activity's
 * groupId and the selected member's id, then dismisses the dialog, whichever button was pressed.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;

import com.talromex.http.RequestSender;

class KickUserListener implements DialogInterface.OnClickListener {
    final ChatAddSettingActivity activity;

    KickUserListener(ChatAddSettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialOgInterface, int i) {
        RequestSender.kickUser("kickUser", activity.loginUser.getCorphbInfo().getUserId(), activity.groupId, activity.selectedUser.getUserId());
        dialOgInterface.dismiss();
    }
}
