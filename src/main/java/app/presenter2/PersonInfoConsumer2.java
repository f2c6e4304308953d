/*
 * Success callback for PersonInfoPresenter.queryPersonByCode. It passes the received PersonInfo
 * unchanged to the view's getPersonInfo method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.PersonInfo;

import io.reactivex.functions.Consumer;

class PersonInfoConsumer2 implements Consumer<PersonInfo> {
    final PersonInfoPresenter presenter;

    PersonInfoConsumer2(PersonInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(PersonInfo personInfo) {
        presenter.view.getPersonInfo(personInfo);
    }
}
