/*
 * Declares personal-info calls. Two of them read a PersonInfo, and setSelfAvatar returns only
 * BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.PersonInfo;

import okhttp3.RequestBody;

public interface PersonInfoApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<PersonInfo> getPersonInfo(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> setSelfAvatar(@retrofit2.http.Body RequestBody param);

    /**
     * Parses into the same PersonInfo type as getPersonInfo, so the body alone selects the lookup.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<PersonInfo> getPersonInfoByPhone(@retrofit2.http.Body RequestBody param);
}
