/*
 * Holds one public list of DailyBillListInfo entries, null until assigned.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.DailyBillListInfo;

import java.util.List;

public class HistoryMonthBillList extends BaseBean {

    public List<DailyBillListInfo> dailyBillList;
}
