/*
 * Turns login and enterprise-switch inputs into request objects and sends them through the base
 * model's defaultApi. Each method fills one parameter object and sets its fixed command name. It
 * then builds the call and passes it to the subscription helpers together with the caller's
 * observer and the shared config. Results therefore reach the caller only through that observer,
 * and both operations share the LoginUser result type.
 */
package app.model

import android.content.Context
import app.network.setupDefaultScheduler
import app.network.subscribeAndPushQueue
import com.annotation.api.LoginApi
import com.annotation.mvp.model.LoginModel
import com.annotation.requestparams.RequestChangeEnt
import com.annotation.requestparams.RequestLoginParams
import com.talromex.entity.LoginUser
import com.wellanex.mvpuse.base.BaseModel
import com.wellanex.mvpuse.config.RequestConfig
import io.reactivex.Observer
import retrofit2.Retrofit

class LoginModelImpl(context: Context, config: RequestConfig?) : BaseModel<LoginApi>(context, config), LoginModel {
    override fun getApiClass(): Class<LoginApi> {
        return LoginApi::class.java
    }

    override fun getRetrofit(): Retrofit {
        return app.network.createRetrofit()
    }

    override fun changeEnt(bindingPhone: String?, password: String?, toEntId: String?, observer: Observer<LoginUser>) {
        var requestChangeEnt = RequestChangeEnt().apply {
            this.bindingPhone = bindingPhone
            this.password = password
            this.toEntId = toEntId
            // Switching enterprise sends the binding phone and password again, together with the
            // target enterprise id.
            this.command = "changeEnt"
        }

        val request = defaultApi.changeEnt(requestChangeEnt)

        request.setupDefaultScheduler().subscribeAndPushQueue(observer, config)
    }

    override fun login(
        bindingPhone: String?, password: String?, entId: String?, msgToken: String?,
        msgCode: String?, appVersion: String?, observer: Observer<LoginUser>
    ) {
        var requestLoginParams = RequestLoginParams().apply {
            this.bindingPhone = bindingPhone
            this.password = password
            this.entId = entId
            this.msgCode = msgCode
            this.msgToken = msgToken
            this.command = "login"
            // Every nullable input, such as msgCode or appVersion, is copied as given, including
            // null.
            this.appVersion = appVersion
        }

        val request = defaultApi.login(requestLoginParams)

        request.setupDefaultScheduler().subscribeAndPushQueue(observer, config)
    }
}
