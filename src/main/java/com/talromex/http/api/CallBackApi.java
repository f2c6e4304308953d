/*
 * Declares call-back calls: fetch transfer info, submit, read status, cancel and confirm. Each is
 * an independent POST to MainServlet. The interface enforces no order among these calls, so any
 * required sequence is the callers' job.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

import okhttp3.RequestBody;

public interface CallBackApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GetCorphbTransInfo> getCorphbTransInfo(@retrofit2.http.Body RequestBody param);

    /**
     * Submit, cancel and confirm all return BaseBean, so only getCallBackStatus exposes a typed
     * state.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitCallBack(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallBackStatus> getCallBackStatus(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> cancelCallBack(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> confirmCallBack(@retrofit2.http.Body RequestBody param);
}
