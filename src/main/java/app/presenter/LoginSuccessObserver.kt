/*
 * Sends a LoginUser result to the login view's showLogin and errors to its error method. The
 * presenter attaches it to enterprise-switch requests.
 */
package app.presenter

import com.talromex.entity.LoginUser
import com.wellanex.mvpuse.base.BaseView
import com.wellanex.mvpuse.subscriber.BaseSubscriber

class LoginSuccessObserver(private val presenter: LoginPresenterImpl, view: BaseView) : BaseSubscriber<LoginUser>(presenter) {
    override fun onNext(t: LoginUser) {
        presenter.currentView().showLogin(t)
    }

    override fun onError(e: Throwable) {
        presenter.currentView().error(e)
    }
}
