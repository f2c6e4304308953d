package com.annotation.api;

import com.annotation.requestparams.RequestChangeEnt;
import com.annotation.requestparams.RequestLoginParams;
import com.talromex.entity.LoginUser;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("MainServlet")
    Observable<LoginUser> login(@Body RequestLoginParams params);

    @POST("MainServlet")
    Observable<LoginUser> changeEnt(@Body RequestChangeEnt params);
}
