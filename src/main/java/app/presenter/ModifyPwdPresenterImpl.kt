/*
 * Links the password-change view to its model, passing a new observer with each request so results
 * come back to the view. modifyPwd is answered through ModifyPwdObserver and modifyPwdGetCode
 * through GetCodeObserver, and both read the view through currentView. Because both observers
 * passed here are non-null, the model's null-observer cases are never reached from this presenter.
 */
package app.presenter

import android.content.Context
import app.model.ModifyPwdModelImpl
import app.view.ModifyPwdView
import com.annotation.mvp.model.ModifyPwdModel
import com.annotation.mvp.presenter.ModifyPwdPresenter
import com.wellanex.mvpuse.base.BasePresenter
import com.wellanex.mvpuse.config.RequestConfig

class ModifyPwdPresenterImpl(context: Context, view: ModifyPwdView, config: RequestConfig?) :
    BasePresenter<ModifyPwdModel, ModifyPwdView>(context, view, config), ModifyPwdPresenter {

    // The observers live in their own classes, so the protected view is handed out here
    internal fun currentView(): ModifyPwdView = view

    override fun createModel(context: Context): ModifyPwdModel {
        return ModifyPwdModelImpl(context, config)
    }

    override fun modifyPwd(password: String?, msgCode: String?, msgToken: String?) {
        model.modifyPwd(password, msgCode, msgToken, ModifyPwdObserver(this))
    }

    override fun modifyPwdGetCode(phone: String?) {
        model.modifyPwdGetCode(phone, GetCodeObserver(this))
    }
}
