/*
 * RxJava success callback that passes each MeetingPassword result, exactly as received, to the
 * MeetingPresenter's view through meetingPwdm.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.MeetingPassword;

import io.reactivex.functions.Consumer;

class MeetingPasswordRelay implements Consumer<MeetingPassword> {
    final MeetingPresenter presenter;

    MeetingPasswordRelay(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(MeetingPassword password) {
        this.presenter.view.meetingPwdm(password);
    }
}
