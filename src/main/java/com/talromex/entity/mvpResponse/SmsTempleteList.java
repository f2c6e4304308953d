/*
 * Response bean carrying a list of SmsTempleteListInfo entries, reachable both directly and
 * through accessors.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.SmsTempleteListInfo;

import java.util.List;

public class SmsTempleteList extends BaseBean {

    /**
     * Public and null until assigned.
     */
    public List<SmsTempleteListInfo> smsTempleteList;

    public List<SmsTempleteListInfo> getSmsTempleteList() {
        return smsTempleteList;
    }

    public void setSmsTempleteList(List<SmsTempleteListInfo> smsTempleteList) {
        this.smsTempleteList = smsTempleteList;
    }
}
