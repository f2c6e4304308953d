/*
 * Opens the attendee picker for a video meeting when the contacts adapter's add button is tapped,
 * handing over the fragment's current participants.
 */
package com.talromex.cloud.attend;

import android.content.Intent;

import com.talromex.adapter.ContactsAdapter;

import java.io.Serializable;

class AddParticipantClickListener implements ContactsAdapter.ContactAddListener {
    final MeetingVideoFragment fragment;

    AddParticipantClickListener(MeetingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddClick(int pos) {
        Intent intent = new Intent(fragment.getActivity(),
                MeetingAttendActivity.class);
        intent.putExtra("meetType", "video");
        // The cast needs the participants object to be Serializable at runtime, or a
        // ClassCastException is thrown before the picker opens.
        intent.putExtra("contactparticipantsCount", (Serializable) fragment.participants);
        // Request code 104 marks this picker's result when it comes back to the fragment.
        fragment.startActivityForResult(intent, 104);
    }
}
