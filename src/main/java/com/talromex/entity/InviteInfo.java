/*
 * Wraps one pbxUserId string. The field is public and also reachable through the getter and
 * setter, and the only constructor requires the value.
 */
package com.talromex.entity;

public class InviteInfo {
    public String pbxUserId;

    public InviteInfo(String pbxUserId) {
        this.pbxUserId = pbxUserId;
    }

    public String getPbxUserId() {
        return pbxUserId;
    }

    public void setPbxUserId(String pbxUserId) {
        this.pbxUserId = pbxUserId;
    }
}
