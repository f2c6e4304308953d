/*
 * Success callback for CallListPresenter.deleteCallList that forwards the server's BaseBean reply
 * to the view's delleteCallList method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class DeleteCallListConsumer implements Consumer<BaseBean> {
    final CallListPresenter presenter;

    DeleteCallListConsumer(CallListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean bean) {
        presenter.view.delleteCallList(bean);
    }
}
