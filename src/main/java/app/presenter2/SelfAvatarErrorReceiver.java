/*
 * Maps a failure to a string for the PersonInfoPresenter view: ResponseThrowable uses its message
 * field, anything else uses getMessage(), possibly null, both through view.error.
 */
package app.presenter2;

import com.talromex.http.ResponseThrowable;

import io.reactivex.functions.Consumer;

class SelfAvatarErrorReceiver implements Consumer<Throwable> {
    final PersonInfoPresenter presenter;

    SelfAvatarErrorReceiver(PersonInfoPresenter presenter) {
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
