/*
 * RxJava success callback for AddressBookPresenter that hands each ZongjiContact result,
 * unchanged, to the view through getZongjiContactList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ZongjiContact;

import io.reactivex.functions.Consumer;

class ZongjiContactRelay implements Consumer<ZongjiContact> {
    final AddressBookPresenter presenter;

    ZongjiContactRelay(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ZongjiContact contact) {
        this.presenter.view.getZongjiContactList(contact);
    }
}
