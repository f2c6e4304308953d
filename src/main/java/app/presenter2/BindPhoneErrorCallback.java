/*
 * RxJava error callback for ExtSettingBindPhonePresenter: a ResponseThrowable reports its own
 * message field to view.error, while any other Throwable reports getMessage(), which can be null.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class BindPhoneErrorCallback implements Consumer<Throwable> {
    final ExtSettingBindPhonePresenter presenter;

    BindPhoneErrorCallback(ExtSettingBindPhonePresenter presenter) {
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
