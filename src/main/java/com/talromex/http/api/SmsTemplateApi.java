/*
 * Declares SMS template calls. The list comes back as SmsTempleteList, and addSmsTemplate returns
 * BaseBean, so a refreshed list needs another request.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import okhttp3.RequestBody;

public interface SmsTemplateApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<SmsTempleteList> getSmsTemplateList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addSmsTemplate(@retrofit2.http.Body RequestBody param);
}
