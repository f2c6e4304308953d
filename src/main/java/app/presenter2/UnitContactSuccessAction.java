/*
 * Success consumer for a unit-contact request: it passes the UnitContact reply to the view
 * together with the unit index fixed when the consumer was made.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.UnitContact;

import io.reactivex.functions.Consumer;

class UnitContactSuccessAction implements Consumer<UnitContact> {
    final AddressBookPresenter presenter;
    /**
     * Set once per request, so each reply is reported with the index of the request that produced
     * it.
     */
    final int unitIndex;

    UnitContactSuccessAction(AddressBookPresenter presenter, int index) {
        this.presenter = presenter;
        this.unitIndex = index;
    }

    @Override
    public void accept(UnitContact unitContact) {

        presenter.view.getUnitContactListByNetWork(unitContact, unitIndex);

    }
}
