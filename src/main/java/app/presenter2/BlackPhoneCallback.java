/*
 * Success callback that passes the BlackPhone reply, unchanged, to the BlacklistPresenter view's
 * isInBlack method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackPhone;

import io.reactivex.functions.Consumer;

class BlackPhoneCallback implements Consumer<BlackPhone> {
    final BlacklistPresenter presenter;

    BlackPhoneCallback(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackPhone blackPhone) {
        presenter.view.isInBlack(blackPhone);
    }
}
