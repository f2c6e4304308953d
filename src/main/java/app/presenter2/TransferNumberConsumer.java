/*
 * Success callback for CallSettingPresenter.setTransferNumber that passes the returned BaseBean to
 * the view's setTransferNumber.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class TransferNumberConsumer implements Consumer<BaseBean> {
    final CallSettingPresenter este;

    TransferNumberConsumer(CallSettingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(BaseBean baseBean) {
        (este.view).setTransferNumber(baseBean);
    }
}
