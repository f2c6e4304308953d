/*
 * Error consumer for the menu order swap: it reports through view.exchangeMenuOrderError, not
 * view.error, using a ResponseThrowable's message field or, for other Throwables, getMessage(),
 * possibly null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class ExchangeMenuOrderErrorHandler implements Consumer<Throwable> {
    final ChangeMenuStatusPresenter presenter;

    ExchangeMenuOrderErrorHandler(ChangeMenuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            presenter.view.exchangeMenuOrderError(((ResponseThrowable) throwable).message);
        } else {
            presenter.view.exchangeMenuOrderError(throwable.getMessage());
        }
    }
}
