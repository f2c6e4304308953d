/*
 * Response bean wrapping a list of BillListInfo entries behind a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.BillListInfo;

import java.util.List;

public class MonthBillList extends BaseBean {
    /**
     * Null until set.
     */
    private List<BillListInfo> billList;

    public List<BillListInfo> getBillList() {
        return billList;
    }

    public void setBillList(List<BillListInfo> billList) {
        this.billList = billList;
    }
}
