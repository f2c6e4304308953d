/*
 * Handles a tap on an offline attendee row by passing that attendee's name and phone to the
 * activity's addContacts as a one-item contact list. It first checks the activity's online count
 * against its maxAttendees limit.
 */
package com.talromex.cloud.attend;

import com.talromex.adapter.AttendeeAdapter;
import com.talromex.entity.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线与会人监听器
 */
class ChatAudioAddListener implements AttendeeAdapter.OnHandUpListener {

    private final ChatAudioActivity activity;

    ChatAudioAddListener(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // At or above the limit nothing is added; with a limit of 8 and 8 attendees online, only
        // the toast is shown.
        if (activity.onlineAttendees.size() >= activity.maxAttendees) {
            activity.showToast("语音会议人数不能大于" + activity.maxAttendees);
        } else {
            List<ContactsInfo> list = new ArrayList<>();
            list.add(new ContactsInfo(activity.offlineAttendees.get(position).getAttendeeName(), activity.offlineAttendees.get(position).getAttendeePhone()));
            activity.addContacts(list);
        }
    }
}
