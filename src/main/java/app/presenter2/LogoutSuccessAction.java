/*
 * Success consumer that passes the logout reply, a BaseBean, straight to the view's logout method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class LogoutSuccessAction implements Consumer<BaseBean> {
    final LogoutPresenter presenter;

    LogoutSuccessAction(LogoutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.logout(baseBean);
    }
}
