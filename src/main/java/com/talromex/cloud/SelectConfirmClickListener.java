/*
 * Confirms the participant choice in AttendEnterGroupActivity by passing selectedUserIds under the
 * "participantListStr" extra and then closing the activity. When refreshByReceiver is set, the
 * list goes out as a local broadcast on "refresh_ent_select_staute_action". Otherwise it becomes
 * the activity result with RESULT_OK.
 */
package com.talromex.cloud;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

class SelectConfirmClickListener implements View.OnClickListener {
    final AttendEnterGroupActivity activity;

    SelectConfirmClickListener(AttendEnterGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.refreshByReceiver) {
            Intent intent = new Intent("refresh_ent_select_staute_action");
            intent.putStringArrayListExtra("participantListStr", activity.selectedUserIds);
            LocalBroadcastManager lm = LocalBroadcastManager.getInstance(activity);
            lm.sendBroadcast(intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("participantListStr", activity.selectedUserIds);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
