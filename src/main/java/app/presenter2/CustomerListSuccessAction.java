/*
 * Success consumer that passes the received CustomList unchanged to the presenter view's
 * searchCustomerList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CustomList;

import io.reactivex.functions.Consumer;

class CustomerListSuccessAction implements Consumer<CustomList> {
    final CustomPresenter presenter;

    CustomerListSuccessAction(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CustomList customList) {
        presenter.view.searchCustomerList(customList);

    }
}
