/*
 * Success callback for EnterInfoPresenter.modifyEnterpriseInfo. It passes the BaseBean reply
 * unchanged to view.modifyEnterpriseInfoResult without checking its contents.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class EnterInfoModifyConsumer implements Consumer<BaseBean> {
    final EnterInfoPresenter presenter;

    EnterInfoModifyConsumer(EnterInfoPresenter enterInfoPresenter) {
        this.presenter = enterInfoPresenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        this.presenter.view.modifyEnterpriseInfoResult(baseBean);
    }
}
