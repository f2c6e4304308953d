/*
 * Success callback that MeetingPresenter attaches to cancelMeeting calls, passing the BaseBean to
 * the view's endConference.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class EndConferenceConsumer implements Consumer<BaseBean> {
    final MeetingPresenter este;

    EndConferenceConsumer(MeetingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(BaseBean baseBean) {
        (este.view).endConference(baseBean);
    }
}
