package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import okhttp3.RequestBody;

public interface SmsTemplateApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<SmsTempleteList> getSmsTempleteList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitSmsTemplate(@retrofit2.http.Body RequestBody param);
}
