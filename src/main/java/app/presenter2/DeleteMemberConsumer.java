/*
 * Success callback for DeleteMemberPresenter that passes each BaseBean reply, unchanged, to the
 * view's deleteMember method.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class DeleteMemberConsumer implements Consumer<BaseBean> {
    final DeleteMemberPresenter presenter;

    DeleteMemberConsumer(DeleteMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(BaseBean bean) {
        presenter.view.deleteMember(bean);
    }
}
