/*
 * Passes a participant's remove tap, with the same position, to the fragment's showLeaveDialog;
 * this listener removes nothing itself.
 */
package com.talromex.cloud.attend;

import com.talromex.adapter.ContactsAdapter;

class ParticipantItemListener implements ContactsAdapter.ContactRemoveListener {

    final AudioConferenceFragment audioFragment;

    ParticipantItemListener(AudioConferenceFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    @Override
    public void onRemoveClick(int position) {
        audioFragment.showLeaveDialog(position);
    }
}
