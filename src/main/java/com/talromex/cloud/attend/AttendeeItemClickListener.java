/*
 * Passes a remove tap on an attendee row to the fragment's removal dialog, with the row position
 * unchanged.
 */
package com.talromex.cloud.attend;

import com.talromex.adapter.ContactsAdapter;

class AttendeeItemClickListener implements ContactsAdapter.ContactRemoveListener {
    final MeetingVideoFragment fragment;

    AttendeeItemClickListener(MeetingVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRemoveClick(int pos) {
        fragment.showRemoveDialog(pos);
    }
}
