/*
 * Sends the two password-change requests, one asking for a verification code and one submitting
 * the new password, through the base model's defaultApi. Both methods fill a parameter object with
 * a fixed command name and subscribe the caller's observer with the shared config. Both responses
 * use the GetModifyPwdCode type.
 */
package app.model

import android.content.Context
import app.network.setupDefaultScheduler
import app.network.subscribeAndPushQueue
import com.annotation.api.ModifyPwdApi
import com.annotation.mvp.model.ModifyPwdModel
import com.annotation.requestparams.RequestModifyPwd
import com.annotation.requestparams.RequestModifyPwdGetCode
import com.talromex.entity.mvpResponse.GetModifyPwdCode
import com.wellanex.mvpuse.base.BaseModel
import com.wellanex.mvpuse.config.RequestConfig
import io.reactivex.Observer
import retrofit2.Retrofit

class ModifyPwdModelImpl(context: Context, config: RequestConfig?) : BaseModel<ModifyPwdApi>(context, config),
    ModifyPwdModel {

    override fun getApiClass(): Class<ModifyPwdApi> {
        return ModifyPwdApi::class.java
    }

    override fun getRetrofit(): Retrofit {
        return app.network.createRetrofit()
    }

    override fun modifyPwd(password: String?, msgCode: String?, msgToken: String?, observer: Observer<GetModifyPwdCode>?) {
        var params = RequestModifyPwd().apply {
            this.password = password
            this.msgCode = msgCode
            this.msgToken = msgToken
            this.command = "modifyPassword"
        }

        // With a null observer no call is made at all, so the request object is built and then
        // dropped.
        if (observer != null) {
            val request = defaultApi.modifyPwd(params)

            request.setupDefaultScheduler().subscribeAndPushQueue(observer, config)
        }
    }

    override fun modifyPwdGetCode(phone: String?, observer: Observer<GetModifyPwdCode>?) {
        var params = RequestModifyPwdGetCode().apply {
            this.mobilePhone = phone
            this.command = "sendModifyPwdCode"
        }

        val request = defaultApi.modifyPwdGetCode(params)

        // Unlike modifyPwd, a null observer here throws NullPointerException from the non-null
        // assertion, after the request object has been built.
        request.setupDefaultScheduler().subscribeAndPushQueue(observer!!, config)
    }
}
