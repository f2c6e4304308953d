/*
 * Same shape as GlobalContact: a CorphInfoBean list behind an accessor pair.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.dbbean.CorphInfoBean;

import java.util.List;

public class UnitContact extends BaseBean {

    /**
     * Null until set.
     */
    List<CorphInfoBean> userList;

    public List<CorphInfoBean> getUserList() {
        return userList;
    }

    public void setUserList(List<CorphInfoBean> userList) {
        this.userList = userList;
    }
}
