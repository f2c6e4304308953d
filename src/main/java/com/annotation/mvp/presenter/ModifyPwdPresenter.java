package com.annotation.mvp.presenter;

public interface ModifyPwdPresenter {
    void modifyPwd(String password, String msgCode, String msgToken);

    void modifyPwdGetCode(String phone);
}
