package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ManagerDeptList;

import okhttp3.RequestBody;

public interface DeptManagerApi {
    @retrofit2.b.l("MainServlet")
    io.reactivex.n<ManagerDeptList> getManagerDeptList(@retrofit2.b.a_2 RequestBody param);
}
