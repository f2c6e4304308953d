/*
 * RxJava success callback for a delete request that keeps the list position given at construction
 * and passes it, with the returned BaseBean, to the view's deleteCustom.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class DeleteCustomRelay implements Consumer<BaseBean> {
    final CustomPresenter presenter;
    final int position;

    DeleteCustomRelay(CustomPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void accept(BaseBean bean) {
        this.presenter.view.deleteCustom(bean, this.position);
    }
}
