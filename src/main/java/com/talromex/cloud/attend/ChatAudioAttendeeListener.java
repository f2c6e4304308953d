/*
 * Routes button taps on online attendee rows back to the activity: the talk button passes that
 * row's attendee to kickAttendee, while the hand-up button does nothing.
 */
package com.talromex.cloud.attend;

import com.talromex.adapter.AttendeeAdapter;

class ChatAudioAttendeeListener implements AttendeeAdapter.OnlineImageButtonListener {

    private final ChatAudioActivity activity;

    ChatAudioAttendeeListener(final ChatAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTalkClick(int position) {
        activity.kickAttendee(activity.onlineAttendees.get(position));
    }

    @Override
    public void onHandUpClick(int position) {

    }
}
