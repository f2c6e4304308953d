/*
 * Declares card-box calls to list, submit and remove entries, each a POST to MainServlet.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CardBoxList;

import okhttp3.RequestBody;

public interface CardBoxApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CardBoxList> getCardBoxList(@retrofit2.http.Body RequestBody param);

    /**
     * Submit and remove return BaseBean, so a fresh list needs another getCardBoxList call.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitCardBox(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> removeCardBox(@retrofit2.http.Body RequestBody param);
}
