/*
 * Success callback for AddMemberPresenter.queryRandomPassword. It passes the received
 * RandomPassword unchanged to the view's getRandomPassword method.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.RandomPassword;

import io.reactivex.functions.Consumer;

class RandomPasswordConsumer2 implements Consumer<RandomPassword> {
    final AddMemberPresenter presenter;

    RandomPasswordConsumer2(AddMemberPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(RandomPassword randomPassword) {
        presenter.view.getRandomPassword(randomPassword);
    }
}
