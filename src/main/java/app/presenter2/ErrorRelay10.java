/*
 * RxJava error callback for MeetingPresenter: a ResponseThrowable sends its message field to
 * view.error, while any other Throwable sends getMessage(), which may be null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class ErrorRelay10 implements Consumer<Throwable> {
    final MeetingPresenter presenter;

    ErrorRelay10(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        if (e instanceof ResponseThrowable) {
            this.presenter.view.error(((ResponseThrowable) e).message);
        } else {
            this.presenter.view.error(e.getMessage());
        }

    }
}
