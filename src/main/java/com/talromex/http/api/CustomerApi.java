/*
 * Declares customer calls to query, fetch, delete, save and read tags. Each is a POST to
 * MainServlet that is told apart only by its body and its parse type.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddCustomResult;
import com.talromex.entity.mvpResponse.CustomList;
import com.talromex.entity.mvpResponse.Customer;

import okhttp3.RequestBody;

public interface CustomerApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CustomList> query(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<Customer> getCustomer(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> delete(@retrofit2.http.Body RequestBody param);

    /**
     * Save returns AddCustomResult rather than BaseBean, so callers receive a typed outcome.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AddCustomResult> save(@retrofit2.http.Body RequestBody param);

    /**
     * Typed as BaseBean, so subscribers see only the fields that BaseBean holds.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> queryTags(@retrofit2.http.Body RequestBody param);
}
