package com.talromex.http.api;

import com.annotation.base.BaseBean;

import okhttp3.RequestBody;

public interface SettingsApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<BaseBean> saveSettings(@retrofit2.b.a_2 RequestBody param);
}
