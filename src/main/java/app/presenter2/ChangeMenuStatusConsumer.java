/*
 * Success callback for ChangeMenuStatusPresenter's visibility request; it forwards the BaseBean
 * reply unchanged to view.changeMenuStatus.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class ChangeMenuStatusConsumer implements Consumer<BaseBean> {
    final ChangeMenuStatusPresenter presenter;

    ChangeMenuStatusConsumer(ChangeMenuStatusPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.changeMenuStatus(baseBean);
    }
}
