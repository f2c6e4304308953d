/*
 * Declares one POST to MainServlet that yields BaseBean from getAppStatistic.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;

import okhttp3.RequestBody;

public interface FeedbackApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> getAppStatistic(@retrofit2.http.Body RequestBody param);
}
