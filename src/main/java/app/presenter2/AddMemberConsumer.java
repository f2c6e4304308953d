/*
 * Success callback for AddMemberPresenter.addMember that passes the received AddMember response
 * unchanged to the view's addMember method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.AddMember;

import io.reactivex.functions.Consumer;

class AddMemberConsumer implements Consumer<AddMember> {
    final AddMemberPresenter presenter;

    AddMemberConsumer(AddMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(AddMember addMember) {
        presenter.view.addMember(addMember);
    }
}
