/*
 * BaseBean subclass holding a CorphbInfo list that is public and also behind a getter and a
 * setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public class UnBindUserList extends BaseBean {

    /**
     * Null until assigned.
     */
    public List<CorphbInfo> corphbList;

    public List<CorphbInfo> getCorphbList() {
        return corphbList;
    }

    public void setCorphbList(List<CorphbInfo> corphbList) {
        this.corphbList = corphbList;
    }
}
