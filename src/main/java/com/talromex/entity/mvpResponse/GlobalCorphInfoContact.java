/*
 * Same shape as GlobalContact, except the list holds CorphbInfo entries instead of CorphInfoBean.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public class GlobalCorphInfoContact extends BaseBean {

    /**
     * Null until set.
     */
    List<CorphbInfo> userList;

    public List<CorphbInfo> getUserList() {
        return userList;
    }

    public void setUserList(List<CorphbInfo> userList) {
        this.userList = userList;
    }
}
