package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

import okhttp3.RequestBody;

public interface BlackListApi2 {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BlackList> getBlackList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitBlackList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> removeBlackList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<ExtPhoneAllocationInfo> getExtPhoneAllocationInfo(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BlackList> queryBlackList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BlackPhone> getBlackPhone(@retrofit2.b.a_2 RequestBody param);
}
