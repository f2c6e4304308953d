/*
 * Success callback for an AddressBookPresenter request: it hands each ChildDeptAndMember reply,
 * unchanged, to the view's getChildDeptAndMember method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import io.reactivex.functions.Consumer;

class ChildMemberConsumer implements Consumer<ChildDeptAndMember> {
    final AddressBookPresenter presenter;

    ChildMemberConsumer(AddressBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ChildDeptAndMember mOrgsAndMemberlistBean) {
        presenter.view.getChildDeptAndMember(mOrgsAndMemberlistBean);
    }
}
