/*
 * Success callback that forwards a BlackPhone reply from the Rx chain to the BlacklistPresenter
 * view's isInBlack method, as is.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackPhone;

import io.reactivex.functions.Consumer;

class BlackPhoneConsumer implements Consumer<BlackPhone> {
    final BlacklistPresenter presenter;

    BlackPhoneConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackPhone blackPhone) {
        presenter.view.isInBlack(blackPhone);
    }
}
