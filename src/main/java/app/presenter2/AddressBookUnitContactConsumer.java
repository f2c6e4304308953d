/*
 * Success callback for AddressBookPresenter.loadChildDeptsPaged. It keeps the startIndex given at
 * subscription as position and passes it with each UnitContact reply to
 * view.getUnitContactListByNetWork.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.UnitContact;

import io.reactivex.functions.Consumer;

class AddressBookUnitContactConsumer implements Consumer<UnitContact> {
    final AddressBookPresenter presenter;
    final int position;

    AddressBookUnitContactConsumer(AddressBookPresenter addressBookPresenter, int position) {
        this.presenter = addressBookPresenter;
        this.position = position;
    }

    @Override
    public void accept(UnitContact unitContact) {
        this.presenter.view.getUnitContactListByNetWork(unitContact, this.position);
    }
}
