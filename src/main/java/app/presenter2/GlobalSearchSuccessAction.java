/*
 * Success consumer that forwards the GlobalContact result unchanged to the presenter view's
 * globalSearch method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.GlobalContact;

import io.reactivex.functions.Consumer;

class GlobalSearchSuccessAction implements Consumer<GlobalContact> {
    final AddressBookPresenter presenter;

    GlobalSearchSuccessAction(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalContact globalContact) {
        presenter.view.globalSearch(globalContact);

    }
}
