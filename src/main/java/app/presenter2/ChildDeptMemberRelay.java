/*
 * RxJava success callback for CallListPresenter that hands each ChildDeptAndMember result,
 * unchanged, to the view through getZongjiContactList.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import io.reactivex.functions.Consumer;

class ChildDeptMemberRelay implements Consumer<ChildDeptAndMember> {
    final CallListPresenter presenter;

    ChildDeptMemberRelay(CallListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ChildDeptAndMember member) {
        this.presenter.view.getZongjiContactList(member);
    }
}
