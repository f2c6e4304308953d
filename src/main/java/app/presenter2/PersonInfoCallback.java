/*
 * Success callback that passes the PersonInfo reply, unchanged, to the PersonInfoPresenter view's
 * getPersonInfo method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.functions.Consumer;

class PersonInfoCallback implements Consumer<PersonInfo> {
    final PersonInfoPresenter presenter;

    PersonInfoCallback(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonInfo personInfo) {
        presenter.view.getPersonInfo(personInfo);
    }
}
