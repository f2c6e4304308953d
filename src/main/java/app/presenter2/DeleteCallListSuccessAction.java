/*
 * Success consumer that hands the BaseBean reply of a delete request to the view's
 * delleteCallList.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class DeleteCallListSuccessAction implements Consumer<BaseBean> {
    final CallListPresenter presenter;

    DeleteCallListSuccessAction(CallListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.delleteCallList(baseBean);
    }
}
