/*
 * Connects the login view to the login model, creating one observer per request that writes
 * results back through currentView. Enterprise switching is answered by LoginSuccessObserver,
 * which calls showLogin. Login is answered by ChangeEntObserver, which calls showLoginResult, so
 * the two flows reach different view methods.
 */
package app.presenter

import android.content.Context
import app.model.LoginModelImpl
import app.view.LoginView
import com.annotation.mvp.model.LoginModel
import com.annotation.mvp.presenter.LoginPresenter
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.config.RequestConfig

class LoginPresenterImpl(context: Context, view: LoginView, config: RequestConfig?) :
    BasePresenter<LoginModel, LoginView>(context, view, config), LoginPresenter {

    // The observers live in their own classes, so the protected view is handed out here
    internal fun currentView(): LoginView = view

    /**
     * The model is built with this presenter's shared config, which it passes to each of its
     * subscriptions.
     */
    override fun createModel(context: Context): LoginModel {
        return LoginModelImpl(context, config)
    }

    override fun changeEnt(bindingPhone: String?, password: String?, toEntId: String?) {
        model.changeEnt(bindingPhone, password, toEntId, LoginSuccessObserver(this, view))
    }

    override fun login(
        bindingPhone: String?, password: String?, entId: String?, msgToken: String?, msgCode: String?, appVersion: String?
    ) {
        model.login(bindingPhone, password, entId, msgToken, msgCode, appVersion, ChangeEntObserver(this, view))
    }
}
