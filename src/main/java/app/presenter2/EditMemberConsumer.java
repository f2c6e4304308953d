/*
 * Success callback for an edit-member request that hands the returned BaseBean to the
 * EditMemberPresenter's view.
 */
package app.presenter2;

import com.annotation.base.BaseBean;

import io.reactivex.functions.Consumer;

class EditMemberConsumer implements Consumer<BaseBean> {
    final EditMemberPresenter este;

    EditMemberConsumer(EditMemberPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(BaseBean baseBean) {
        (este.view).editMember(baseBean);
    }
}
