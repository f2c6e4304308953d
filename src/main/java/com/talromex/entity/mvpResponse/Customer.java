/*
 * BaseBean subclass carrying one Corpinhb object; the field is null until set.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.Corpinhb;

public class Customer extends BaseBean {
    Corpinhb customer;

    public Corpinhb getCustomer() {
        return customer;
    }

    public void setCustomer(Corpinhb customer) {
        this.customer = customer;
    }
}
