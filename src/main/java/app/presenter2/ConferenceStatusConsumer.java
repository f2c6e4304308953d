/*
 * Success callback for a MeetingPresenter request: it passes each MeetingStatus reply, unchanged,
 * to the view's conferenceStatus method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MeetingStatus;

import io.reactivex.functions.Consumer;

class ConferenceStatusConsumer implements Consumer<MeetingStatus> {
    final MeetingPresenter presenter;

    ConferenceStatusConsumer(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MeetingStatus bisStatusBean) {
        presenter.view.conferenceStatus(bisStatusBean);
    }
}
