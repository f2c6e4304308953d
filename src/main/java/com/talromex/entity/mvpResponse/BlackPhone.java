/*
 * BaseBean subclass carrying a single status string with an accessor pair.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class BlackPhone extends BaseBean {
    String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
