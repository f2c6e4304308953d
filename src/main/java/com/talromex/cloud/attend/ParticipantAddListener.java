/*
 * Handles the add button in the participant list of the audio conference. A user of type 4 gets
 * the extra layout shown instead. Other users open MeetingAttendActivity with the current
 * participants and request code 102, unless the list has reached visibleParticipantLimit.
 */
package com.talromex.cloud.attend;

import android.content.Intent;
import android.view.View;

import com.talromex.adapter.ContactsAdapter;
import com.talromex.util.ToastUtil;

import java.io.Serializable;

class ParticipantAddListener implements ContactsAdapter.ContactAddListener {
    final AudioConferenceFragment audioFragment;

    ParticipantAddListener(AudioConferenceFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override
    public void onAddClick(int position) {
        if (audioFragment.loginUser.getCorphbInfo().getUserType() == 4) {
            if (audioFragment.extraLayout.getVisibility() == View.GONE) {
                audioFragment.extraLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With visibleParticipantLimit 10, adding is refused once there are 10 entries, and
            // the toast names 9 as the cap.
            if (audioFragment.participants.size() >= audioFragment.visibleParticipantLimit) {
                ToastUtil.show(audioFragment.getActivity(), "与会人数不超过" + (audioFragment.visibleParticipantLimit - 1) + "人");
            } else {
                Intent attendIntent = new Intent(audioFragment.getActivity(), MeetingAttendActivity.class);
                attendIntent.putExtra("meetType", "audio");
                // The cast requires the participants list object to be Serializable, or it throws
                // ClassCastException.
                attendIntent.putExtra("contactparticipantsCount", (Serializable) audioFragment.participants);
                audioFragment.startActivityForResult(attendIntent, 102);
            }
        }
    }
}
