package com.annotation.mvp.model;

import com.talromex.entity.LoginUser;

import io.reactivex.Observer;

public interface LoginModel {
    void login(String bindingPhone, String password, String entId, String msgToken, String msgCode, String appVersion,
               Observer<LoginUser> observer);

    void changeEnt(String bindingPhone, String password, String toEntId, Observer<LoginUser> observer);
}
