package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallBackStatus;
import com.talromex.entity.mvpResponse.GetCorphbTransInfo;

import okhttp3.RequestBody;

public interface CallBackApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<GetCorphbTransInfo> getCorphbTransInfo(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitCallBack(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<CallBackStatus> getCallBackStatus(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> cancelCallBack(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> confirmCallBack(@retrofit2.b.a_2 RequestBody param);
}
