/*
 * Error callback for MeetingPresenter requests that converts any failure into one string for the
 * view's error method.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class MeetingAttendeeErrorHandler implements Consumer<Throwable> {
    final MeetingPresenter este;

    MeetingAttendeeErrorHandler(MeetingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(Throwable throwable) {
        // A ResponseThrowable has its text in the message field; every other throwable uses
        // getMessage(), which may be null.
        if (throwable instanceof ResponseThrowable) {
            este.view.error(((ResponseThrowable) throwable).message);
        } else {
            este.view.error(throwable.getMessage());
        }
    }
}
