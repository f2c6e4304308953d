/*
 * Holds a single msgToken string with package access. It is null until setMsgToken runs.
 */
package com.talromex.entity;

public class ModifyGetCode {

    String msgToken;

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }
}
