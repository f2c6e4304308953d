/*
 * Forwards a PersonInfo reply from the Rx success path, unchanged, to the PersonInfoPresenter
 * view's getPersonInfo method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.functions.Consumer;

class PersonInfoConsumer implements Consumer<PersonInfo> {
    final PersonInfoPresenter presenter;

    PersonInfoConsumer(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonInfo personInfo) {
        presenter.view.getPersonInfo(personInfo);
    }
}
