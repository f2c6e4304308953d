/*
 * Declares Retrofit calls for billing and call-duration data. Each one POSTs a caller-built body
 * to the relative path MainServlet, which is resolved against the base URL of the Retrofit
 * instance that builds the proxy. The returned RxJava 2 Observable is cold, so the request is sent
 * only when something subscribes.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.HistoryMonthBillList;
import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;

import okhttp3.RequestBody;

public interface BillApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MonthDurationInfo> getCurrentMonthDurationInfo(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<HistoryMonthBillList> getHistoryMonthBillList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MonthBillList> getMonthBillList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<LastThirtyBillList> getLast30DayBillList(@retrofit2.http.Body RequestBody param);

    /**
     * Parses into the same MonthBillList type as getMonthBillList, so both results can be handled
     * by the same code.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MonthBillList> getCurrentMonthBillList(@retrofit2.http.Body RequestBody param);
}
