/*
 * Delivers the verification-code response to the password view's getCode and routes failures to
 * its error method. The presenter uses it for code requests.
 */
package app.presenter

import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.mvpuse.subscriber.BaseSubscriber

class GetCodeObserver(private val presenter: ModifyPwdPresenterImpl) : BaseSubscriber<GetModifyPwdCode>() {
    override fun onNext(t: GetModifyPwdCode) {
        presenter.currentView().getCode(t)
    }

    override fun onError(e: Throwable) {
        presenter.currentView().error(e)
    }
}
