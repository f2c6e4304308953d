/*
 * Ends the current call when the user confirms in a dialog. It clears the stored meeting data,
 * ignores any pending SIP call, broadcasts locally that the call has ended, closes the dialog and
 * asks the activity to reload attendees.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.talromex.jaltatia.JaltatiaClient;
import com.talromex.global.Global;
import com.talromex.global.GlobalBase;

import java.io.Serializable;

/**
 * 挂断监听器
 */
class ChatAudioHangupListener implements DialogInterface.OnClickListener {

    private final ChatAudioActivity activity;

    ChatAudioHangupListener(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final GlobalBase global = Global.getGlobal();
        global.setGlobalData("metting_online_data", null);
        Serializable obj = global.getGlobalData("sip_call_id");
        // The stored call id is cleared before ignoreCall, so a second confirmation finds no id
        // and ignores nothing; with no stored id the call client is not touched.
        if (obj != null) {
            int callId = (Integer) obj;
            global.setGlobalData("sip_call_id", null);
            JaltatiaClient.ignoreCall(activity, callId);
        }
        Intent intent = new Intent("ipcall_comming_end");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("call_finish_service"));
        dialog.dismiss();
        activity.requestAttendeeList();
    }
}
