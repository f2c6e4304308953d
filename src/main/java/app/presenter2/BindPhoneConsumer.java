/*
 * RxJava success callback for ExtSettingOnePresenter's bind request: it passes the BaseBean reply,
 * unchanged, to the presenter's view through bindPhone.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class BindPhoneConsumer implements Consumer<BaseBean> {
    final ExtSettingOnePresenter presenter;

    BindPhoneConsumer(ExtSettingOnePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.bindPhone(baseBean);
    }
}
