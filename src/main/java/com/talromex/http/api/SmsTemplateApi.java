package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.SmsTempleteList;

import okhttp3.RequestBody;

public interface SmsTemplateApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<SmsTempleteList> getSmsTempleteList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitSmsTemplate(@retrofit2.b.a_2 RequestBody param);
}
