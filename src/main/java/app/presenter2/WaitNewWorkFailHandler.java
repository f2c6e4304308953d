/*
 * Error callback for a BlacklistPresenter request that reports through the view's
 * getWaitNewWorkError method. A ResponseThrowable supplies its message field, and any other
 * throwable supplies its getMessage() text.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class WaitNewWorkFailHandler implements Consumer<Throwable> {
    final BlacklistPresenter presenter;

    WaitNewWorkFailHandler(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            presenter.view.getWaitNewWorkError(((ResponseThrowable) throwable).message);
        } else {
            presenter.view.getWaitNewWorkError(throwable.getMessage());
        }
    }
}
