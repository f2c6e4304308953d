/*
 * Success callback for CallSettingPresenter that forwards each BaseBean reply to the view's
 * setTransferType method without inspecting it.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class TransferTypeConsumer implements Consumer<BaseBean> {
    final CallSettingPresenter presenter;

    TransferTypeConsumer(CallSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean bean) {
        presenter.view.setTransferType(bean);
    }
}
