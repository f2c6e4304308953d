/*
 * BaseBean subclass carrying one CorphbInfo user, null until set.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;

public class PersonInfo extends BaseBean {
    private CorphbInfo user;

    public CorphbInfo getUser() {
        return user;
    }

    public void setUser(CorphbInfo user) {
        this.user = user;
    }
}
