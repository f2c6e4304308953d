package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

import okhttp3.RequestBody;

public interface BlackListApi2 {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> getBlackList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitBlackList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> removeBlackList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ExtPhoneAllocationInfo> getExtPhoneAllocationInfo(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> queryBlackList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackPhone> getBlackPhone(@retrofit2.http.Body RequestBody param);
}
