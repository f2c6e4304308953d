/*
 * Receives the call-list response and forwards it to the blacklist presenter's view. A missing
 * call list becomes a no-data error, and any stream failure becomes a connection-failure error
 * that carries only a string resource, not the exception.
 */
package app.presenter

import com.talromex.cloud.R
import com.talromex.entity.mvpResponse.PhoneAllCallList
import com.wellanex.mvpuse.error.ErrorInfo
import com.wellanex.mvpuse.subscriber.BaseSubscriber

class BlackListCallObserver(private val presenter: BlackListPresenterImpl) : BaseSubscriber<PhoneAllCallList>() {
    override fun onNext(t: PhoneAllCallList) {
        if (t.callList == null || presenter.viewDetached()) {
            presenter.currentView().error(ErrorInfo(R.string.no_data))
        } else {
            presenter.currentView().showPhoneCallList(t)
        }
    }

    override fun onError(e: Throwable) {
        presenter.currentView().error(ErrorInfo(R.string.connect_fail))
    }
}
