/*
 * Success callback that hands the BaseBean reply unchanged to the view of its
 * OneKeyDistributePresenter, through oneKeyBindPhone.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class OneKeyBindConsumer implements Consumer<BaseBean> {
    final OneKeyDistributePresenter presenter;

    OneKeyBindConsumer(OneKeyDistributePresenter oneKeyDistributePresenter) {
        this.presenter = oneKeyDistributePresenter;
    }

    @Override
    public void accept(BaseBean baseBean) {
        this.presenter.view.oneKeyBindPhone(baseBean);
    }
}
