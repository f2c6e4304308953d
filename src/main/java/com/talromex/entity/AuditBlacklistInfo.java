/*
 * Holds one blacklist entry: the phone number, the submitting user's id and name, the time it was
 * added and an int status. It has the same five fields as BlacklistInfo and can be written by Java
 * serialization.
 */
package com.talromex.entity;

import java.io.Serializable;

public class AuditBlacklistInfo implements Serializable{
    private String submitterUserId;
    private String submitterUserName;
    private String addTime;
    private String phone;
    private int status;

    /**
     * The only constructor takes all five values, so an instance cannot be created empty; the
     * fields can still be changed afterwards through the setters.
     */
    public AuditBlacklistInfo(String submitterUserId, String submitterUserName, String addTime, String phone, int status) {
        this.submitterUserId = submitterUserId;
        this.submitterUserName = submitterUserName;
        this.addTime = addTime;
        this.phone = phone;
        this.status = status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getSubmitterUserId() {
        return submitterUserId;
    }

    public String getSubmitterUserName() {
        return submitterUserName;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubmitterUserId(String submitterUserId) {
        this.submitterUserId = submitterUserId;
    }

    public void setSubmitterUserName(String submitterUserName) {
        this.submitterUserName = submitterUserName;
    }
}
