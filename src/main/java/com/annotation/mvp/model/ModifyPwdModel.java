package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.GetModifyPwdCode;

import io.reactivex.Observer;

public interface ModifyPwdModel {
    void modifyPwd(String password, String msgCode, String msgToken, Observer<GetModifyPwdCode> observer);

    void modifyPwdGetCode(String phone, Observer<GetModifyPwdCode> observer);
}
