/*
 * Success callback for ChangeMenuStatusPresenter.exchangeMenuOrder; forwards the BaseBean reply
 * unchanged to view.exchangeMenuOrder.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class ExchangeMenuOrderConsumer implements Consumer<BaseBean> {
    final ChangeMenuStatusPresenter presenter;

    ExchangeMenuOrderConsumer(ChangeMenuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.exchangeMenuOrder(baseBean);
    }
}
