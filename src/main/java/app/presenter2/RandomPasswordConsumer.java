/*
 * Success callback that forwards a RandomPassword response unchanged to the EditMemberPresenter's
 * view through getRandomPwd.
 */
package app.presenter2;

import com.talromex.entity.mvpResponse.RandomPassword;

import io.reactivex.functions.Consumer;

class RandomPasswordConsumer implements Consumer<RandomPassword> {
    final EditMemberPresenter este;

    RandomPasswordConsumer(EditMemberPresenter este) {
        this.este = este;
    }

    @Override
    public void accept(RandomPassword randomPassword) {
        (este.view).getRandomPwd(randomPassword);
    }
}
