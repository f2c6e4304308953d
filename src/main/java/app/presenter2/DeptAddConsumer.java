/*
 * Success callback that passes the BaseBean reply, unchanged, to the AddDepartPresenter view's
 * addDept method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class DeptAddConsumer implements Consumer<BaseBean> {
    final AddDepartPresenter presenter;

    DeptAddConsumer(AddDepartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.addDept(baseBean);
    }
}
