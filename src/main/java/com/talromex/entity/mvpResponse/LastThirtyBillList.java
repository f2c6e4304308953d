/*
 * Response bean carrying a list of DailyBillListInfo entries, both public and behind accessors.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.DailyBillListInfo;

import java.util.List;

public class LastThirtyBillList extends BaseBean {

    /**
     * Public and null until assigned.
     */
    public List<DailyBillListInfo> dailyBillList;

    public List<DailyBillListInfo> getDailyBillList() {
        return dailyBillList;
    }

    public void setDailyBillList(List<DailyBillListInfo> dailyBillList) {
        this.dailyBillList = dailyBillList;
    }
}
