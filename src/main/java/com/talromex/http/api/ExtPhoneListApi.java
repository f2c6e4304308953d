/*
 * Declares two POSTs to MainServlet that return the extension-phone list and the list of unbound
 * users as separate typed models.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;

import okhttp3.RequestBody;

public interface ExtPhoneListApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ExtPhoneList> getExtPhoneList(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<UnBindUserList> getUnBindUserList(@retrofit2.http.Body RequestBody param);
}
