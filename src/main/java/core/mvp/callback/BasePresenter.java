package core.mvp.callback;

import app.view.LoginView;

import com.talromex.base.BasicActivity;
import com.talromex.entity.LoginUser;
import com.telbelix.base.BaseMvpView;

/**
 * The screen side of LoginView for an MvpActivity: a login, or a change of enterprise, that succeeds
 * comes to onLoginSuccess; the screen shows errors (error) itself.
 */
public abstract class BasePresenter<V extends BasePresenter<V>> extends BaseMvpView<V> implements LoginView {

    public BasePresenter(BasicActivity activity) {
        super(activity);
    }

    public abstract void onLoginSuccess(LoginUser loginUser);

    @Override
    public void showLogin(LoginUser user) {
        onLoginSuccess(user);
    }

    @Override
    public void showLoginResult(LoginUser user) {
        onLoginSuccess(user);
    }
}
