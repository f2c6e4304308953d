/*
 * Holds one person's directory record, including name, several phone numbers with their class
 * strings, department, enterprise and picture fields, plus a Checked flag and firstChar. Values
 * enter through the 28-argument constructor, through setters, or, for public and package-private
 * fields, by direct field access that bypasses the setters. Because the class is Serializable and
 * declares no transient fields, every field, Checked included, is written when an instance is
 * serialized.
 */
package com.talromex.dbbean;

import java.io.Serializable;

public class CorphInfoBean implements Serializable {

	/**
	 * Fixed so instances serialized earlier still deserialize after the class changes; altering it
	 * makes Java serialization reject those streams with InvalidClassException.
	 */
	private static final long serialVersionUID = -6238971151940288768L;

	/**
	 * Boxed Long id may be null, unlike the primitive userType, cardStatus, userLevel and
	 * userOrder, which default to 0.
	 */
	private Long id;
    /**
     * Public, like nameJianpin, Checked and firstChar, so code anywhere can read or write these
     * four without going through their accessors.
     */
    public String userId;
    private String userName;
    private int userType;
    private String mobilePhone;
    private String mobilePhone2;
    private String mobilePhone3;
    /**
     * order is a String, separate from the long userOrder; the two are stored independently and
     * nothing here keeps them in step.
     */
    String order;
    String mobileClass;
    String mobile2Class;
    String officePhoneClass;
    String extClass;
    public String nameJianpin;
    String officePhone;
    String extNo;
    String position;
    String deptCode;
    String email;
    String entId;
    String localUserId;
    int cardStatus;
    String deptName;
    String userPic;
    /**
     * Capitalised field name; getChecked and isChecked both return it and setChecked writes it, so
     * either getter style sees the same value.
     */
    public boolean Checked;
    public String firstChar;
    /**
     * companyName and entName are not constructor parameters, so after the full constructor they
     * stay null until their setters run.
     */
    private String companyName;
    private int userLevel;
    private long userOrder;
    private String entName;

    public int getCardStatus() {
        return cardStatus;
    }

    /**
     * setCardStatus stores any int as given, with no range check.
     */
    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * Starts at -1, not 0, for the no-argument constructor and until setSex is called; the full
     * constructor overwrites it with its sex argument.
     */
    int sex = -1;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }



    public String getExtClass() {
        return extClass;
    }

    public void setExtClass(String extClass) {
        this.extClass = extClass;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public void setMobilePhone2(String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getMobileClass() {
        return mobileClass;
    }

    public void setMobileClass(String mobileClass) {
        this.mobileClass = mobileClass;
    }

    public String getMobile2Class() {
        return mobile2Class;
    }

    public void setMobile2Class(String mobile2Class) {
        this.mobile2Class = mobile2Class;
    }

    public String getOfficePhoneClass() {
        return officePhoneClass;
    }

    public void setOfficePhoneClass(String officePhoneClass) {
        this.officePhoneClass = officePhoneClass;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public void setNameJianpin(String nameJianpin) {
        this.nameJianpin = nameJianpin;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * Returns the same field as isChecked, so callers expecting either naming convention read one
     * value.
     */
    public boolean getChecked() {
        return this.Checked;
    }

    public void setChecked(boolean Checked) {
        this.Checked = Checked;
    }

    public boolean isChecked() {
        return this.Checked;
    }

    public String getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * userOrder is a primitive long, so unlike id it never holds null; an unset value reads as 0.
     */
    public long getUserOrder() {
        return userOrder;
    }

    public void setUserOrder(long userOrder) {
        this.userOrder = userOrder;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    /**
     * Assigns the 28 arguments in declaration order, with argument checked landing in field
     * Checked. Passing values out of order silently swaps same-typed fields, for example
     * mobilePhone and mobilePhone2, both Strings in adjacent slots.
     */
    public CorphInfoBean(Long id, String userId, String userName, int userType, String mobilePhone, String mobilePhone2, String mobilePhone3, String order, String mobileClass, String mobile2Class, String officePhoneClass, String extClass, String nameJianpin, String officePhone, String extNo, String position, String deptCode, String email, String entId, String localUserId, int cardStatus, String deptName, String userPic, boolean checked, String firstChar, int sex, int userLevel, long userOrder) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.mobilePhone3 = mobilePhone3;
        this.order = order;
        this.mobileClass = mobileClass;
        this.mobile2Class = mobile2Class;
        this.officePhoneClass = officePhoneClass;
        this.extClass = extClass;
        this.nameJianpin = nameJianpin;
        this.officePhone = officePhone;
        this.extNo = extNo;
        this.position = position;
        this.deptCode = deptCode;
        this.email = email;
        this.entId = entId;
        this.localUserId = localUserId;
        this.cardStatus = cardStatus;
        this.deptName = deptName;
        this.userPic = userPic;
        this.Checked = checked;
        this.firstChar = firstChar;
        this.sex = sex;
        this.userLevel = userLevel;
        this.userOrder = userOrder;
    }


    /**
     * Leaves object fields null, numbers 0, Checked false and sex at -1; fields are then filled
     * through setters or direct access.
     */
    public CorphInfoBean() {
    }




}
