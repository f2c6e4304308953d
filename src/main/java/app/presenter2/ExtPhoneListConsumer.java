/*
 * Success callback for ExtSettingBindPhonePresenter.bindPhone; it passes the ExtPhoneList reply,
 * unchanged, to view.getExtPhoneList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ExtPhoneList;

import io.reactivex.functions.Consumer;

class ExtPhoneListConsumer implements Consumer<ExtPhoneList> {
    final ExtSettingBindPhonePresenter presenter;

    ExtPhoneListConsumer(ExtSettingBindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ExtPhoneList extPhoneList) {
        presenter.view.getExtPhoneList(extPhoneList);
    }
}
