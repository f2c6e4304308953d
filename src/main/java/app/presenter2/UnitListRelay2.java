/*
 * RxJava success callback that passes every received UnitList straight to the
 * AddressBookPresenter's view via getUnitList, without changing it.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.UnitList;

import io.reactivex.functions.Consumer;

class UnitListRelay2 implements Consumer<UnitList> {
    final AddressBookPresenter presenter;

    UnitListRelay2(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(UnitList list) {
        this.presenter.view.getUnitList(list);
    }
}
