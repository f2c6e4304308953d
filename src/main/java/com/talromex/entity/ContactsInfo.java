/*
 * Holds one contact: name, phone numbers, picture string, id, user type, a drawable resource id
 * and an isOnclick flag. It is Serializable, so it can be passed whole wherever Java serialization
 * is used. Several constructors fill different subsets of the fields and leave the rest at null,
 * false or 0.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * All fields are Strings or primitives, so default Java serialization covers them. With no
 * explicit serialVersionUID, the runtime derives one from the class structure, so changing the
 * members changes that id.
 */
public class ContactsInfo implements Serializable {
    private String contactsName;
    private String contactsPhone;
    private String picString;
    private String contactsId;
    private String contactMoblePhone;
    private boolean isOnclick;
    /**
     * Stays 0 unless the six-argument constructor or setUserType sets it.
     */
    private int userType;

    public String getContactMoblePhone() {
        return contactMoblePhone;
    }

    public String getContactsId() {
        return contactsId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getContactsPhone() {
        return contactsPhone;
    }

    public boolean isOnclick() {
        return isOnclick;
    }

    public String getPicString() {
        return picString;
    }

    public int getUserType() {
        return userType;
    }

    public void setContactMoblePhone(String contactMoblePhone) {
        this.contactMoblePhone = contactMoblePhone;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setContactsPhone(String contactsPhone) {
        this.contactsPhone = contactsPhone;
    }

    public void setOnclick(boolean onclick) {
        isOnclick = onclick;
    }

    public void setPicString(String picString) {
        this.picString = picString;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
    /**
     * Sets only the name and phone. The id, mobile phone, picture and flags keep their defaults.
     */
    public ContactsInfo(String contactsName, String contactsPhone) {
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
    }

    public ContactsInfo(String contactsName, String contactsPhone, String picString) {
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
        this.picString = picString;
    }

    /**
     * Note the parameter order: id comes first, then name, phone, mobile phone, picture and
     * userType.
     */
    public ContactsInfo(String contactsId, String contactsName, String contactsPhone, String contactMoblePhone, String picString, int userType) {
        this.contactsId = contactsId;
        this.contactsName = contactsName;
        this.contactsPhone = contactsPhone;
        this.contactMoblePhone = contactMoblePhone;
        this.picString = picString;
        this.userType = userType;
    }

    /**
     * Defaults to 0, and no constructor sets it. Only setDrawableResoure changes it.
     */
    private int drawableResoure;

    /**
     * Sets only the flag, and every String field stays null.
     */
    public ContactsInfo(boolean isOnclick) {
        this.isOnclick = isOnclick;
    }

    public ContactsInfo() {
    }

    public int getDrawableResoure() {

        return drawableResoure;
    }


    public void setDrawableResoure(int drawableResoure) {
        this.drawableResoure = drawableResoure;
    }
}
