/*
 * Reports a click on an attendee's switch icon as onSessionChanged with the member's name and user
 * id. The flag is true only for position 0, which updateMembers gives to the first attendee view
 * it fills. The adapter's listener must already be set.
 */
package com.talromex.adapter.attendee;

import android.view.View;

import com.talromex.webrtc.bean.MeetMember;

class SwitchClickListener implements View.OnClickListener {
    final int position;
    final VideoTrackAdapter adapter;
    final MeetMember member;

    SwitchClickListener(VideoTrackAdapter adapter,int position, MeetMember member) {
        this.adapter = adapter;
        this.position = position;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        if (position == 0) {
            adapter.listener.onSessionChanged(member.getName(), member.getUserId(), true);
        } else {
            adapter.listener.onSessionChanged(member.getName(), member.getUserId(), false);
        }
    }
}
