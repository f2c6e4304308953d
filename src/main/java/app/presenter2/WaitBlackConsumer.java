/*
 * Success callback that passes each received BlackList unchanged to the BlacklistPresenter's view
 * through its getWaitBlack method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackList;

import io.reactivex.functions.Consumer;

class WaitBlackConsumer implements Consumer<BlackList> {
    final BlacklistPresenter presenter;

    WaitBlackConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackList blackList) {
        presenter.view.getWaitBlack(blackList);
    }
}
