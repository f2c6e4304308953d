/*
 * Declares eight conference callbacks. Typed responses cover holding a conference, the attendee
 * list, status and the meeting password. BaseBean results cover adding an attendee, ending,
 * changing speak status and kicking out. Errors arrive through the inherited error(String).
 */
package com.talromex.iview;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AttendeeList;
import com.talromex.entity.mvpResponse.HoldConference;
import com.talromex.entity.mvpResponse.MeetingPassword;
import com.talromex.entity.mvpResponse.MeetingStatus;

public interface IMeetingView extends IBaseView {
    void holdConference(HoldConference holdConference);
    void getAttendeeList(AttendeeList attendeeList);
    void addAttendee(BaseBean baseBean);
    void conferenceStatus(MeetingStatus meetingStatus);
    void endConference(BaseBean baseBean);
    void changeAttendeeSpeakStatus(BaseBean baseBean);
    void kickOut(BaseBean baseBean);
    void meetingPwdm(MeetingPassword meetingPassword);
}
