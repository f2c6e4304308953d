/*
 * Success callback that forwards the BaseBean reply, unchanged, to the BlacklistPresenter view's
 * deleteBlack method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class BlackListDeleteConsumer implements Consumer<BaseBean> {
    final BlacklistPresenter presenter;

    BlackListDeleteConsumer(BlacklistPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.deleteBlack(baseBean);
    }
}
