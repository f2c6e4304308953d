/*
 * Success callback that passes the BaseBean reply of a card-box request unchanged to the view's
 * collectCard method, via the CardBoxPresenter it holds.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class CollectCardConsumer implements Consumer<BaseBean> {
    final CardBoxPresenter presenter;

    CollectCardConsumer(CardBoxPresenter cardBoxPresenter) {
        this.presenter = cardBoxPresenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        this.presenter.view.collectCard(baseBean);
    }
}
