/*
 * Success callback for HostFirstPresenter.queryWaitBlackList. It passes the received BlackList
 * unchanged to the view's getWaitBlackList method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.BlackList;

import io.reactivex.functions.Consumer;

class BlackListConsumer2 implements Consumer<BlackList> {
    final HostFirstPresenter presenter;

    BlackListConsumer2(HostFirstPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BlackList blackList) {
        presenter.view.getWaitBlackList(blackList);
    }
}
