/*
 * Handles the confirm button of a delete dialog for one participant row. It removes the
 * participant at the stored position from participants, plus every baseParticipants entry with the
 * same contact phone. It then refreshes the adapter, hides the create button once the list is
 * empty, and dismisses the dialog.
 */
package com.talromex.cloud.attend;

import android.content.DialogInterface;
import android.view.View;

import com.talromex.entity.ContactsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DeleteContactListener implements DialogInterface.OnClickListener {
    final MeetingVideoFragment fragment;
    final int position;


    DeleteContactListener(MeetingVideoFragment meetingVideoFragment, int i) {
        fragment = meetingVideoFragment;
        position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment.baseParticipants == null || fragment.participants == null) {
        } else {
            // Iterates over a copy so that removing from baseParticipants inside the loop does not
            // break the iterator.
            List list = new ArrayList();
            list.addAll(fragment.baseParticipants);
            List list1 = list;
            Iterator iterator = list1.iterator();
            do {
                if (!iterator.hasNext())
                    break;
                ContactsInfo contact = (ContactsInfo) iterator.next();
                // Matching is by phone only, so every base entry sharing that phone is removed.
                if (contact.getContactsPhone().equals(((ContactsInfo) fragment.participants.get(position)).getContactsPhone()))
                    fragment.baseParticipants.remove(contact);
            } while (true);
        }
        fragment.participants.remove(position);
        if (fragment.baseParticipants.size() != 0) {
            if (fragment.participants.size() != fragment.baseParticipants.size())
                ;
        }
        fragment.participantAdapter.notifyDataSetChanged();
        // With no participants left, the create-and-screenshot button is hidden.
        if (fragment.participants.size() == 0)
            fragment.btCreateAndScreenshot.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
