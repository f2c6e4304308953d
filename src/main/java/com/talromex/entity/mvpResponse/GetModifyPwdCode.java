/*
 * BaseBean subclass carrying a msgToken string with a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class GetModifyPwdCode extends BaseBean {
    String msgToken;

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }
}
