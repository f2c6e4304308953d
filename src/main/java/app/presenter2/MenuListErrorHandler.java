/*
 * Error consumer for the menu list load: it reports through view.getMenuListError, using a
 * ResponseThrowable's message field or, for other Throwables, getMessage(), possibly null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class MenuListErrorHandler implements Consumer<Throwable> {
    final ChangeMenuStatusPresenter presenter;

    MenuListErrorHandler(ChangeMenuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof ResponseThrowable) {
            presenter.view.getMenuListError(((ResponseThrowable) throwable).message);
        } else {
            presenter.view.getMenuListError(throwable.getMessage());
        }
    }
}
