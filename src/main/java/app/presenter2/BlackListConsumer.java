/*
 * Success callback that hands the BlackList reply from the Rx chain straight to the
 * BlacklistPresenter view's getBlack method, without inspecting it.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackList;

import io.reactivex.functions.Consumer;

class BlackListConsumer implements Consumer<BlackList> {
    final BlacklistPresenter presenter;

    BlackListConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackList blackList) {
        presenter.view.getBlack(blackList);
    }
}
