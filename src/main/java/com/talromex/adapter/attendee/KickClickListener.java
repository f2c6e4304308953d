/*
 * Reports a click on an attendee's kick icon as onEvent with that member's member id and user id.
 * The adapter's listener must already be set, because it is used unchecked.
 */
package com.talromex.adapter.attendee;

import android.view.View;

import com.talromex.webrtc.bean.MeetMember;

class KickClickListener implements View.OnClickListener{
    final VideoTrackAdapter adapter;
    final MeetMember member;

    KickClickListener(VideoTrackAdapter adapter, MeetMember member){
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v){
        adapter.listener.onEvent(member.getMemberId(),member.getUserId());
    }
}
