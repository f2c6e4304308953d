/*
 * Error callback for DeleteMemberPresenter requests. A ResponseThrowable reports its own message
 * field to the view's error method, and any other throwable reports getMessage(), which can be
 * null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class DeleteErrorHandler implements Consumer<Throwable> {
    final DeleteMemberPresenter presenter;

    DeleteErrorHandler(DeleteMemberPresenter presenter) {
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
