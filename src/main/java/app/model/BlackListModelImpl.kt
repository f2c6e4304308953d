/*
 * Builds a paged call-list request for one phone number and sends it through the base model's
 * defaultApi, for which getApiClass and getRetrofit are overridden. phoneAllCallList fills the
 * parameter object, makes the call and hands the caller's observer and the shared config to the
 * subscription helper, so the result reaches the caller only through that observer.
 */
package app.model

import android.content.Context
import app.network.createRetrofit
import app.network.setupDefaultScheduler
import app.network.subscribeAndPushQueue
import com.annotation.api.BlackListApi
import com.annotation.mvp.model.BlackListModel
import com.annotation.requestparams.RequestPhoneAllCallList
import com.talromex.entity.mvpResponse.PhoneAllCallList
import com.wellanex.mvpuse.base.BaseModel
import com.wellanex.mvpuse.config.RequestConfig
import io.reactivex.Observer
import retrofit2.Retrofit

class BlackListModelImpl(context: Context, config: RequestConfig?) :
    BaseModel<BlackListApi>(context, config), BlackListModel {

    override fun getApiClass(): Class<BlackListApi> {
        return BlackListApi::class.java
    }

    override fun getRetrofit(): Retrofit {
        return createRetrofit()
    }

    override fun phoneAllCallList(
        phone: String?, pageNum: Int, pageSize: Int, observer: Observer<PhoneAllCallList>
    ) {
        var params = RequestPhoneAllCallList().apply {
            this.pageNum = pageNum
            this.pageSize = pageSize
            this.phone = phone
            // The command is a fixed string set alongside the paging fields; each request type in
            // this package carries its own.
            command = "phoneAllCallList"
        }

        val request = defaultApi.phoneAllCallList(params)

        // Nothing is returned; results and errors arrive later through the observer passed in.
        request.setupDefaultScheduler().subscribeAndPushQueue(observer, config)
    }
}
