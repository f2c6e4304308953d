package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

import okhttp3.RequestBody;

public interface CardBoxApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CardBoxList> getCardBoxList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitCardBox(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> removeCardBox(@retrofit2.b.a_2 RequestBody param);
}
