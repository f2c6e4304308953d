/*
 * Reports a CardBoxPresenter failure to the view through view.error. A ResponseThrowable
 * contributes its message field, and any other throwable its getMessage() result, which can be
 * null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class CardBoxRemoveErrorConsumer implements Consumer<Throwable> {
    final CardBoxPresenter presenter;

    CardBoxRemoveErrorConsumer(CardBoxPresenter cardBoxPresenter) {
        this.presenter = cardBoxPresenter;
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
