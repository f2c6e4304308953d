/*
 * Success callback for an add-attendee request that passes the returned BaseBean unchanged to the
 * MeetingPresenter's view through addAttendee.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class AddAttendeeConsumer implements Consumer<BaseBean> {
    final MeetingPresenter este;

    AddAttendeeConsumer(MeetingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(BaseBean baseBean) {
        (este.view).addAttendee(baseBean);
    }
}
