/*
 * RxJava success callback that hands each BaseBean reply, unchanged, to the MeetingPresenter's
 * view through kickOut.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class KickOutRelay implements Consumer<BaseBean> {
    final MeetingPresenter presenter;

    KickOutRelay(MeetingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean bean) {
        this.presenter.view.kickOut(bean);
    }
}
