/*
 * Declares three billing callbacks, each taking its own type: MonthDurationInfo, MonthBillList and
 * LastThirtyBillList. The inherited error(String) is the only error callback for all three.
 */
package com.talromex.iview;

import com.talromex.entity.mvpResponse.LastThirtyBillList;
import com.talromex.entity.mvpResponse.MonthBillList;
import com.talromex.entity.mvpResponse.MonthDurationInfo;

public interface ICheckReportView extends IBaseView {
    void getCurrentMonthDurationInfo(MonthDurationInfo monthDurationInfo);
    void getCurrentMonthBillList(MonthBillList monthBillList);
    void getLast30DayBillList(LastThirtyBillList lastThirtyBillList);
}
