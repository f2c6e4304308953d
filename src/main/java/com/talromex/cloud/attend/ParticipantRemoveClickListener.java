/*
 * Confirm button of the remove-participant dialog. It removes the entry at position, disables the
 * start button when one entry or none remains, and keeps the list from becoming empty.
 */
package com.talromex.cloud.attend;

import android.app.Dialog;
import android.view.View;

import com.talromex.entity.ContactsInfo;

class ParticipantRemoveClickListener implements View.OnClickListener {
    final AudioConferenceFragment audioFragment;
    final int position;
    final Dialog dialog;

    ParticipantRemoveClickListener(AudioConferenceFragment audioFragment, int position, Dialog dialog) {
        this.audioFragment = audioFragment;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // position is an int, so the index overload of remove runs; an index out of range throws
        // IndexOutOfBoundsException.
        audioFragment.participants.remove(position);
        // Removing from 3 entries leaves 2 and the button unchanged. Removing from 2 leaves 1 and
        // disables the button. Removing from 1 disables the button and adds a ContactsInfo(true)
        // entry, so the size is 1 again.
        if (audioFragment.participants.size() <= 1) {
            audioFragment.startButton.setBackground(audioFragment.getActivity().getResources().getDrawable(R.drawable.confer_gray));
            audioFragment.startButton.setClickable(false);
            if (audioFragment.participants.size() == 0) {
                audioFragment.participants.add(new ContactsInfo(true));
            }
        }
        audioFragment.participantsAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
