/*
 * RxJava success callback that passes each GlobalCorphInfoContact result, exactly as received, to
 * the AddressBookPresenter's view through globalCorphInfoSearch.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;

import io.reactivex.functions.Consumer;

class GlobalCorphInfoRelay implements Consumer<GlobalCorphInfoContact> {
    final AddressBookPresenter presenter;

    GlobalCorphInfoRelay(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(GlobalCorphInfoContact contact) {
        this.presenter.view.globalCorphInfoSearch(contact);
    }
}
