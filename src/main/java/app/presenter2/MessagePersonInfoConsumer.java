/*
 * Success callback that forwards a PersonInfo reply, unchanged, to the PersonInfoPresenter view's
 * getMessagePersonInfo method, not getPersonInfo.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.functions.Consumer;

class MessagePersonInfoConsumer implements Consumer<PersonInfo> {
    final PersonInfoPresenter presenter;

    MessagePersonInfoConsumer(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonInfo personInfo) {
        presenter.view.getMessagePersonInfo(personInfo);
    }
}
