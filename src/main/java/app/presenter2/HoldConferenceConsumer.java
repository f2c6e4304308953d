/*
 * Success callback for a MeetingPresenter request: it hands each HoldConference reply, unchanged,
 * to the view's holdConference method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.HoldConference;

import io.reactivex.functions.Consumer;

class HoldConferenceConsumer implements Consumer<HoldConference> {
    final MeetingPresenter presenter;

    HoldConferenceConsumer(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(HoldConference holdConferenceBean) {
        presenter.view.holdConference(holdConferenceBean);
    }
}
