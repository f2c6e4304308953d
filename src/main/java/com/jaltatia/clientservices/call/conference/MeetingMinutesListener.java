/*
 * Callbacks fired when the meeting-minutes service becomes available or unavailable, each passing
 * the affected MeetingMinutes.
 */
package com.jaltatia.clientservices.call.conference;

public abstract interface MeetingMinutesListener
{
    public abstract void onMeetingMinutesServiceAvailable(MeetingMinutes meetingMinutes);

    public abstract void onMeetingMinutesServiceUnavailable(MeetingMinutes meetingMinutes);
}
