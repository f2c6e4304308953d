/*
 * Response bean wrapping a list of Corpinhb entries, readable and replaceable only through its
 * getter and setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Corpinhb;

import java.util.List;

public class CustomList extends BaseBean {
    private List<Corpinhb> customerList;

    public List<Corpinhb> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<Corpinhb> customerList) {
        this.customerList = customerList;
    }
}
