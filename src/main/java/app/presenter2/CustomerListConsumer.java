/*
 * Success callback for CustomPresenter.loadCustomerList: it passes each CustomList reply,
 * unchanged, to the view's searchCustomerList method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CustomList;

import io.reactivex.functions.Consumer;

class CustomerListConsumer implements Consumer<CustomList> {
    final CustomPresenter presenter;

    CustomerListConsumer(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CustomList customListBean) {
        presenter.view.searchCustomerList(customListBean);
    }
}
