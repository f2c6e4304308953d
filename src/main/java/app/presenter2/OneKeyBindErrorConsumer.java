/*
 * Error callback for a OneKeyDistributePresenter request. It calls view.error with a
 * ResponseThrowable's message field, or with getMessage(), which may be null, for any other
 * Throwable.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class OneKeyBindErrorConsumer implements Consumer<Throwable> {
    final OneKeyDistributePresenter presenter;

    OneKeyBindErrorConsumer(OneKeyDistributePresenter oneKeyDistributePresenter) {
        this.presenter = oneKeyDistributePresenter;
    }

    @Override
    public void accept(Throwable th) {
        if (th instanceof ResponseThrowable) {
            this.presenter.view.error(((ResponseThrowable) th).message);
        } else {
            this.presenter.view.error(th.getMessage());
        }
    }
}
