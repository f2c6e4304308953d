package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ExtPhoneList;
import com.talromex.entity.mvpResponse.UnBindUserList;

import okhttp3.RequestBody;

public interface ExtPhoneListApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<ExtPhoneList> getExtPhoneList(@retrofit2.b.a_2 RequestBody param);

    @retrofit2.b.l("MainServlet")
    io.reactivex.n<UnBindUserList> getUnBindUserList(@retrofit2.b.a_2 RequestBody param);
}
