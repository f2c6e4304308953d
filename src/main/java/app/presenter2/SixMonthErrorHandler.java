/*
 * Error callback for SixMonthListPresenter.querySixMonthList. It passes a ResponseThrowable's
 * message field, or another throwable's getMessage() text, to the view's error method.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class SixMonthErrorHandler implements Consumer<Throwable> {
    final SixMonthListPresenter presenter;

    SixMonthErrorHandler(SixMonthListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            presenter.view.error(((ResponseThrowable) throwable).message);
        } else {
            presenter.view.error(throwable.getMessage());
        }
    }
}
