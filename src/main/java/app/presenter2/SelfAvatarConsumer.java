/*
 * Success callback that passes the BaseBean reply, unchanged, to the PersonInfoPresenter view's
 * setUserSelfAvatar method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class SelfAvatarConsumer implements Consumer<BaseBean> {
    final PersonInfoPresenter presenter;

    SelfAvatarConsumer(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        presenter.view.setUserSelfAvatar(baseBean);
    }
}
