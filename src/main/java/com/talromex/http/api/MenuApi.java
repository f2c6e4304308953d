package com.talromex.http.api;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.MenuList;

import okhttp3.RequestBody;

public interface MenuApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> submitMenu(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<MenuList> getMenuList(@retrofit2.b.a_2 RequestBody param);
}
