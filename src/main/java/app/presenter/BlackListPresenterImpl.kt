/*
 * Connects the phone-call view to the blacklist model. createModel builds the model with the
 * shared config, and each call-list query creates a fresh BlackListCallObserver holding this
 * presenter. That observer reads the view and its attachment state back through the two internal
 * accessors.
 */
package app.presenter

import android.content.Context
import app.model.BlackListModelImpl
import app.view.PhoneCallView
import com.annotation.mvp.model.BlackListModel
import com.annotation.mvp.presenter.BlackListPresenter
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.config.RequestConfig

class BlackListPresenterImpl(context: Context, view: PhoneCallView, config: RequestConfig?) :
    BasePresenter<BlackListModel, PhoneCallView>(context, view, config), BlackListPresenter {

    // The observer lives in its own class, so the protected view state is handed out here
    internal fun currentView(): PhoneCallView = view

    /**
     * Lets BlackListCallObserver check isViewDetached from outside the presenter hierarchy.
     */
    internal fun viewDetached(): Boolean = isViewDetached()

    override fun createModel(context: Context): BlackListModel {
        return BlackListModelImpl(context, config)
    }

    override fun phoneAllCallList(phone: String?, pageNum: Int, pageSize: Int) {
        model.phoneAllCallList(phone, pageNum, pageSize, BlackListCallObserver(this))
    }
}
