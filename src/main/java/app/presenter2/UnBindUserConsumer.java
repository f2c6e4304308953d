/*
 * Success callback that forwards each UnBindUserList reply unchanged to the view of the
 * ExtSettingBindPhonePresenter it holds, through getUnBindUser.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.UnBindUserList;

import io.reactivex.functions.Consumer;

class UnBindUserConsumer implements Consumer<UnBindUserList> {
    final ExtSettingBindPhonePresenter presenter;

    UnBindUserConsumer(ExtSettingBindPhonePresenter extSettingBindPhonePresenter) {
        this.presenter = extSettingBindPhonePresenter;
    }

    @Override
    public void accept(UnBindUserList unBindUserList) {
        this.presenter.view.getUnBindUser(unBindUserList);
    }
}
