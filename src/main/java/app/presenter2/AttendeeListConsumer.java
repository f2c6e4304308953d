/*
 * Success callback for a MeetingPresenter request: it hands each AttendeeList it receives,
 * unchanged, to the view's getAttendeeList method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.AttendeeList;

import io.reactivex.functions.Consumer;

class AttendeeListConsumer implements Consumer<AttendeeList> {
    final MeetingPresenter presenter;

    AttendeeListConsumer(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AttendeeList attendeeListBean) {
        presenter.view.getAttendeeList(attendeeListBean);
    }
}
