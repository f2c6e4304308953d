/*
 * Pairs a userPhone string with an entId string, both given to the only constructor. The fields
 * have package access, so code in the same package can also read and change them without the
 * accessors.
 */
package com.talromex.entity;

public class LoginEnterID {
    String userPhone;
    String entId;

    public LoginEnterID(String userPhone, String entId) {
        this.userPhone = userPhone;
        this.entId = entId;
    }

    public String getEntId() {
        return entId;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }
}
