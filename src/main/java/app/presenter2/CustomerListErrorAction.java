/*
 * Error consumer for CustomPresenter customer-list requests: it reports a ResponseThrowable's
 * message, or else the throwable's getMessage(), through the presenter's view.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class CustomerListErrorAction implements Consumer<Throwable> {
    final CustomPresenter presenter;

    CustomerListErrorAction(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable ex) {
        if (ex instanceof ResponseThrowable) {
            presenter.view.error(((ResponseThrowable)ex).message);
        } else {
            presenter.view.error(ex.getMessage());
        }
    }
}
