/*
 * Success consumer that hands the statistics reply, a BaseBean, to the view's stastic method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class StasticSuccessAction implements Consumer<BaseBean> {
    final StasticPresenter presenter;

    StasticSuccessAction(StasticPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.stastic(baseBean);
    }
}
