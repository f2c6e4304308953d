package com.annotation.mvp.presenter;

public interface BlackListPresenter {
    void phoneAllCallList(String phone, int pageNum, int pageSize);
}
