/*
 * Success callback for ExtSettingOnePresenter.queryExtNo: it passes the CheckExtNoInfo reply,
 * unchanged, to the view's checkExtNo method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.CheckExtNoInfo;

import io.reactivex.functions.Consumer;

class CheckExtNoConsumer implements Consumer<CheckExtNoInfo> {
    final ExtSettingOnePresenter presenter;

    CheckExtNoConsumer(ExtSettingOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CheckExtNoInfo checkExtNoInfo) {
        presenter.view.checkExtNo(checkExtNoInfo);
    }
}
