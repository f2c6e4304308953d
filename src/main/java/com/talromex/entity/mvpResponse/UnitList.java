/*
 * Response bean pairing a list of CorphbInfo users with a list of CorpFrameWork entries.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CorpFrameWork;
import com.talromex.entity.CorphbInfo;

import java.util.List;

public class UnitList extends BaseBean {

    /**
     * Public with no accessors, while addrFrameworkList is package-private and reached through its
     * getter and setter.
     */
    public List<CorphbInfo> userList;
    /**
     * Null until set.
     */
    List<CorpFrameWork> addrFrameworkList;

    public List<CorpFrameWork> getAddrFrameworkList() {
        return addrFrameworkList;
    }

    public void setAddrFrameworkList(List<CorpFrameWork> addrFrameworkList) {
        this.addrFrameworkList = addrFrameworkList;
    }
}
