/*
 * Success callback that passes each received BaseBean unchanged to the StasticPresenter's view
 * through its stastic method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class StasticConsumer implements Consumer<BaseBean> {
    final StasticPresenter presenter;

    StasticConsumer(StasticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.stastic(baseBean);
    }
}
