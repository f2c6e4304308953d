/*
 * Success callback for AddressBookPresenter.queryMembers. It hands each ChildDeptAndMember reply
 * unchanged to the presenter's view through getChildDeptAndMember, with no filtering.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import io.reactivex.functions.Consumer;

class AddressBookDeptMemberConsumer implements Consumer<ChildDeptAndMember> {
    final AddressBookPresenter presenter;

    AddressBookDeptMemberConsumer(AddressBookPresenter addressBookPresenter) {
        this.presenter = addressBookPresenter;
    }

    @Override
    public void accept(ChildDeptAndMember childDeptAndMember) {
        this.presenter.view.getChildDeptAndMember(childDeptAndMember);
    }
}
