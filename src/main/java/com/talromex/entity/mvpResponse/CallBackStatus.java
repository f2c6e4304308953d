/*
 * Holds one public int, 0 until it is assigned.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class CallBackStatus extends BaseBean {
    public int callbackstatus;
}
