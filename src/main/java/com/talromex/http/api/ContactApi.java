/*
 * Declares contact-directory calls for departments, members, units, global contacts, download
 * info, random passwords and adding users. Every method POSTs the caller's RequestBody to
 * MainServlet, and Retrofit passes the body through unchanged without a converter. Retrofit
 * rejects a null @Body argument. A non-2xx reply reaches subscribers through onError instead of as
 * a parsed object.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.AddMember;
import com.talromex.entity.mvpResponse.ChildDeptAndMember;
import com.talromex.entity.mvpResponse.DownloadInfo;
import com.talromex.entity.mvpResponse.GlobalContact;
import com.talromex.entity.mvpResponse.GlobalCorphInfoContact;
import com.talromex.entity.mvpResponse.RandomPassword;
import com.talromex.entity.mvpResponse.UnitContact;
import com.talromex.entity.mvpResponse.UnitList;
import com.talromex.entity.mvpResponse.ZongjiContact;

import okhttp3.RequestBody;

public interface ContactApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ZongjiContact> getZongjiContact(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> addDepartment(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GlobalContact> getGlobalContact(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnitList> getUnitList(@retrofit2.http.Body RequestBody param);

    /**
     * Shares ChildDeptAndMember with searchChildDeptAndMember here and with CallRecordApi, so the
     * same parsing model covers browse, search and call-record department trees.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember> getChildDeptAndMember(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<GlobalCorphInfoContact> getGlobalCorphInfoContact(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ChildDeptAndMember> searchChildDeptAndMember(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> deleteContact(@retrofit2.http.Body RequestBody param);

    /**
     * The reply is parsed as DownloadInfo; this call does not fetch any file itself.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<DownloadInfo> getDownloadInfo(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnitContact> getUnitContact(@retrofit2.http.Body RequestBody param);

    /**
     * getRandomPassword and addUser are separate requests; nothing here links the password
     * returned by one to the other.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<RandomPassword> getRandomPassword(@retrofit2.http.Body RequestBody param);

    /**
     * Unlike the other write calls here, addUser returns a typed AddMember result instead of
     * BaseBean.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<AddMember> addUser(@retrofit2.http.Body RequestBody param);
}
