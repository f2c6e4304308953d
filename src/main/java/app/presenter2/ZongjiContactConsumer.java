/*
 * Success callback that forwards a ZongjiContact response unchanged to the AddressBookPresenter's
 * view through getZongjiContactList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ZongjiContact;

import io.reactivex.functions.Consumer;

class ZongjiContactConsumer implements Consumer<ZongjiContact> {
    final AddressBookPresenter este;

    ZongjiContactConsumer(AddressBookPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(ZongjiContact zongjiContact) {
        (este.view).getZongjiContactList(zongjiContact);
    }
}
