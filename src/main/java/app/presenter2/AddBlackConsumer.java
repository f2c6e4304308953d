/*
 * Success callback that hands each received BaseBean unchanged to the BlacklistPresenter's view
 * through addBlack, keeping no state.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class AddBlackConsumer implements Consumer<BaseBean> {
    final BlacklistPresenter presenter;

    AddBlackConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.addBlack(baseBean);
    }
}
