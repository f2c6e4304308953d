/*
 * Response bean carrying a list of ExtPhoneInfo entries, reachable directly and through its getter
 * and setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.ExtPhoneInfo;

import java.util.List;

public class ExtPhoneList extends BaseBean {
    public List<ExtPhoneInfo> getExtPhoneList() {
        return extPhoneList;
    }

    public void setExtPhoneList(List<ExtPhoneInfo> extPhoneList) {
        this.extPhoneList = extPhoneList;
    }

    /**
     * Null unless assigned.
     */
    public List<ExtPhoneInfo> extPhoneList;
}
