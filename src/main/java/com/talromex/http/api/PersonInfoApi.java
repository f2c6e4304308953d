package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

import okhttp3.RequestBody;

public interface PersonInfoApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<PersonInfo> getPersonInfo(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> updatePersonInfo(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<PersonInfo> fetchPersonInfo(@retrofit2.b.a_2 RequestBody param);
}
