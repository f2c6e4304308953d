/*
 * Declares one POST to MainServlet that returns the managed-department list as ManagerDeptList.
 */
package com.talromex.http.api;

import com.talromex.entity.mvpResponse.ManagerDeptList;

import okhttp3.RequestBody;

public interface DeptManagerApi {
    @retrofit2.http.POST("MainServlet")
    io.reactivex.Observable<ManagerDeptList> getManagerDeptList(@retrofit2.http.Body RequestBody param);
}
