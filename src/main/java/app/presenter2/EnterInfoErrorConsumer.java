/*
 * Error callback for EnterInfoPresenter.modifyEnterpriseInfo. It reports a ResponseThrowable's
 * message field, or any other Throwable's getMessage(), which may be null, through view.error.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class EnterInfoErrorConsumer implements Consumer<Throwable> {
    final EnterInfoPresenter presenter;

    EnterInfoErrorConsumer(EnterInfoPresenter enterInfoPresenter) {
        this.presenter = enterInfoPresenter;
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
