/*
 * Acts on one option of the video chat popup, chosen by the type passed at construction. Types 0
 * and 2 send a leave request and type 3 sends an end request through the activity's webRtcManager.
 * Each request carries a fresh UUID, a timestamp in Shanghai time and the stored user id. Type 5
 * only dismisses the popup; every other type dismisses it and finishes the activity.
 */
package com.talromex.cloud.attend;

import android.view.View;
import android.widget.PopupWindow;

import com.talromex.util.PreferenceUtil;
import com.talromex.webrtc.meeting.TimeUtil;

class ChatVideoOptionClickListener implements View.OnClickListener {
    final ChatVideoActivity activity;
    final int type;
    final PopupWindow popup;

    ChatVideoOptionClickListener(ChatVideoActivity activity, int type, PopupWindow popup) {
        this.activity = activity;
        this.type = type;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            String seqId = TimeUtil.randomUuid();
            // With the pattern yyyyMMddHHmmss, the timestamp is a 14-digit string running from
            // year down to second.
            String timeStamp = TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
            String loginId = PreferenceUtil.getUserId(activity);
            activity.webRtcManager.sendLeaveRequest(seqId, timeStamp, loginId, activity.conferenceId);
        } else if (type == 2) {
            String seqId = TimeUtil.randomUuid();
            String timeStamp = TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
            String loginId = PreferenceUtil.getUserId(activity);
            activity.webRtcManager.sendLeaveRequest(seqId, timeStamp, loginId, activity.conferenceId);
        } else if (type == 3) {
            String seqId = TimeUtil.randomUuid();
            String timeStamp = TimeUtil.convertToShanghai(TimeUtil.currentTimestamp(), "yyyyMMddHHmmss");
            String loginId = PreferenceUtil.getUserId(activity);
            activity.webRtcManager.sendEndRequest(seqId, timeStamp, loginId, activity.conferenceId);
        } else if (type == 6) {
            activity.finish();
        }
        // Runs after the branch above, so types 0, 2 and 3 also finish the activity once their
        // request call has returned.
        if (type == 5) {
            popup.dismiss();
        } else {
            popup.dismiss();
            activity.finish();
        }
    }
}
