/*
 * Success callback that, like WaitBlackConsumer, hands each received BlackList unchanged to the
 * BlacklistPresenter's view through its getWaitBlack method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackList;

import io.reactivex.functions.Consumer;

class WaitBlackListConsumer implements Consumer<BlackList> {
    final BlacklistPresenter presenter;

    WaitBlackListConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackList blackList) {
        presenter.view.getWaitBlack(blackList);
    }
}
