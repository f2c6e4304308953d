/*
 * Success callback that takes a parsed AttendeeList response and forwards it unchanged to the
 * MeetingPresenter's view via getAttendeeList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.AttendeeList;

import io.reactivex.functions.Consumer;

class AttendeeListConsumer2 implements Consumer<AttendeeList> {
    final MeetingPresenter este;

    AttendeeListConsumer2(MeetingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(AttendeeList attendeeList) {
        (este.view).getAttendeeList(attendeeList);
    }
}
