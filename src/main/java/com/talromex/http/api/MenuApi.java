/*
 * Declares menu calls: getMenuList returns MenuList, and submitMenu returns BaseBean.
 */
package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

import okhttp3.RequestBody;

public interface MenuApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<BaseBean> submitMenu(@retrofit2.http.Body RequestBody param);

    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<MenuList> getMenuList(@retrofit2.http.Body RequestBody param);
}
