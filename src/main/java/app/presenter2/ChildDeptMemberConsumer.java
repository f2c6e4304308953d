/*
 * Success callback that forwards a ChildDeptAndMember response unchanged to the
 * AddressBookPresenter's view through getChildDeptAndMember.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import io.reactivex.functions.Consumer;

class ChildDeptMemberConsumer implements Consumer<ChildDeptAndMember> {
    final AddressBookPresenter este;

    ChildDeptMemberConsumer(AddressBookPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(ChildDeptAndMember childDeptAndMember) {
        (este.view).getChildDeptAndMember(childDeptAndMember);
    }
}
