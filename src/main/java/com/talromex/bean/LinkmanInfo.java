/*
 * Carries one contact's seven string values. They are set once through the constructor and read
 * back through getters, and the class has no setters.
 */
package com.talromex.bean;

public class LinkmanInfo {

    String customerId;
    String userName;
    String companyName;
    String mobilePhone;
    String pbxPhon;
    String phone;
    String duty;

    /**
     * All seven parameters are Strings, so the compiler cannot catch two swapped arguments. Their
     * order decides which getter returns which value, and null is stored as given.
     */
    public LinkmanInfo(String customerId, String userName, String companyName, String mobilePhone
            , String pbxPhon, String phone, String duty) {
        this.customerId = customerId;
        this.userName = userName;
        this.companyName = companyName;
        this.mobilePhone = mobilePhone;
        this.pbxPhon = pbxPhon;
        this.phone = phone;
        this.duty = duty;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDuty() {
        return duty;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPbxPhon() {
        return pbxPhon;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }


}
