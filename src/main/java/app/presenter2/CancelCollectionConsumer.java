/*
 * Success callback that passes the BaseBean reply unchanged to the card-box view's
 * cancleCollection method, through the CardBoxPresenter it holds.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class CancelCollectionConsumer implements Consumer<BaseBean> {
    final CardBoxPresenter presenter;

    CancelCollectionConsumer(CardBoxPresenter cardBoxPresenter) {
        this.presenter = cardBoxPresenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        this.presenter.view.cancleCollection(baseBean);
    }
}
