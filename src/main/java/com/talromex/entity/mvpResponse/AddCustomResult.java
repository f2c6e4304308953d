/*
 * Response bean extending BaseBean that carries one customer id string, exposed through a getter
 * and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class AddCustomResult extends BaseBean {
    String customerId;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
