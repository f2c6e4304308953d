/*
 * RxJava success callback that delivers each Customer result, exactly as received, to the
 * CustomPresenter's view through getCustomer.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.Customer;

import io.reactivex.functions.Consumer;

class CustomerRelay implements Consumer<Customer> {
    final CustomPresenter presenter;

    CustomerRelay(CustomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Customer customer) {
        this.presenter.view.getCustomer(customer);
    }
}
