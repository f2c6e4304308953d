/*
 * Success callback for changeUserStatus that hands the returned BaseBean to the
 * CallSettingPresenter's view unchanged.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class ChangeUserStatusConsumer implements Consumer<BaseBean> {
    final CallSettingPresenter este;

    ChangeUserStatusConsumer(CallSettingPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(BaseBean baseBean) {
        (este.view).changeUserStatus(baseBean);
    }
}
