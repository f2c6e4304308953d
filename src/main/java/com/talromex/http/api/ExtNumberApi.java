package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

import okhttp3.RequestBody;

public interface ExtNumberApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitExtNo(@retrofit2.b.a_2 RequestBody param);
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CheckExtNoInfo> checkExtNo(@retrofit2.b.a_2 RequestBody param);

}
