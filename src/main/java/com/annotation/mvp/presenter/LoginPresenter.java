package com.annotation.mvp.presenter;

public interface LoginPresenter {
    void login(String bindingPhone, String password, String entId, String msgToken, String msgCode, String appVersion);

    void changeEnt(String bindingPhone, String password, String toEntId);
}
