/*
 * Declares blacklist calls: fetch, add, delete, audit lookup, lookup by phone, and extension-phone
 * allocation info. All of them share one path and one HTTP method, so nothing in these
 * declarations separates the operations except the request body and the declared response type.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.BlackList;
import com.talromex.entity.mvpResponse.BlackPhone;
import com.talromex.entity.mvpResponse.ExtPhoneAllocationInfo;

import okhttp3.RequestBody;

public interface BlackListApi2 {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> getBlacklist(@retrofit2.http.Body RequestBody param);

    /**
     * Add and delete return only BaseBean, so callers get a generic result and no updated list;
     * they must call getBlacklist again to see the change.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addBlacklist(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> deleteBlacklist(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ExtPhoneAllocationInfo> getExtPhoneAllocationInfo(@retrofit2.http.Body RequestBody param);

    /**
     * Uses the same BlackList type as getBlacklist, so the body alone decides which list comes
     * back.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackList> getAuditBlacklist(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BlackPhone> getBlacklistByPhone(@retrofit2.http.Body RequestBody param);
}
