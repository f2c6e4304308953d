package com.annotation.mvp.model;

import com.talromex.entity.mvpResponse.PhoneAllCallList;

import io.reactivex.Observer;

public interface BlackListModel {
    void phoneAllCallList(String phone, int pageNum, int pageSize, Observer<PhoneAllCallList> observer);
}
