/*
 * Hands the password-change response to the view's showModifyPwdCode and failures to its error
 * method. The presenter uses it for submitting the new password.
 */
package app.presenter

import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.mvpuse.subscriber.BaseSubscriber

class ModifyPwdObserver(private val presenter: ModifyPwdPresenterImpl) : BaseSubscriber<GetModifyPwdCode>() {
    override fun onNext(t: GetModifyPwdCode) {
        presenter.currentView().showModifyPwdCode(t)
    }

    override fun onError(e: Throwable) {
        presenter.currentView().error(e)
    }
}
