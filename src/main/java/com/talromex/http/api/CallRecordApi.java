/*
 * Declares call-record calls that POST caller-built bodies to MainServlet and parse the replies
 * into CallList, ChildDeptAndMember or BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CallList;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;

import okhttp3.RequestBody;

public interface CallRecordApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember> getChildDeptAndMember(@retrofit2.http.Body RequestBody param);

    /**
     * query, search and queryExport share the path and the CallList type, so the request body
     * alone decides which one runs.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallList> query(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallList> search(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> delete(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CallList> queryExport(@retrofit2.http.Body RequestBody param);
}
