package com.talromex.entity;

/** 账单列表的一行（按日期的呼入呼出时长与次数，同 DailyBillListInfo）。 */
public class BillListInfo extends DailyBillListInfo {

    public BillListInfo(String date) {
        super(date);
    }
}
