/*
 * Success callback that, like AddBlackConsumer, passes each received BaseBean unchanged to the
 * BlacklistPresenter's view through its addBlack method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class AddBlackResultConsumer implements Consumer<BaseBean> {
    final BlacklistPresenter presenter;

    AddBlackResultConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.addBlack(baseBean);
    }
}
