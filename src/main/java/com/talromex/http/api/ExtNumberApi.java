/*
 * Declares extension-number calls. checkExtNo returns CheckExtNoInfo, and submitExtNo returns only
 * BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.CheckExtNoInfo;

import okhttp3.RequestBody;

public interface ExtNumberApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitExtNo(@retrofit2.http.Body RequestBody param);
    /**
     * Is an independent request; nothing here requires calling it before submitExtNo.
     */
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<CheckExtNoInfo> checkExtNo(@retrofit2.http.Body RequestBody param);

}
