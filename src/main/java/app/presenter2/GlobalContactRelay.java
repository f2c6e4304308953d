/*
 * RxJava success callback that hands each GlobalContact search result, unchanged, to the
 * AddressBookPresenter's view through globalSearch.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.GlobalContact;

import io.reactivex.functions.Consumer;

class GlobalContactRelay implements Consumer<GlobalContact> {
    final AddressBookPresenter presenter;

    GlobalContactRelay(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalContact contact) {
        this.presenter.view.globalSearch(contact);
    }
}
