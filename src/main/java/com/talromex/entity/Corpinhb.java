/*
 * Describes one contact entry: customer, enterprise and group identifiers, several phone numbers,
 * personal and company details, alternate name forms and a checked flag used for selection. State
 * is a mix of public fields, which callers may assign directly, and private fields reached only
 * through accessors; both paths write the same storage. Three constructors fill different subsets
 * of fields. Every field a constructor skips keeps its Java default, except type, which starts at
 * 1.
 */
package com.talromex.entity;

import java.io.Serializable;

public class Corpinhb implements Serializable {

	/**
	 * These are public, so code can set them without the setters below; the setters write the same
	 * fields and add no checks.
	 */
	public String custId;
	public String entId;
	public String groupId;
	public String phone1;
	public String phone2;
	public String phone3;
	public String userName;
	public String sex;
	public String duty;
	public String dept;
	public String address;

	/**
	 * Nothing in this class derives these from userName. Whoever builds the object must fill them
	 * explicitly, or they stay null.
	 */
	private String pinYinName;
	private String nameJianpin;
	private String initial;
	/**
	 * Starts false. CorpinhbGroup.setCheckedByUserList reads this flag across a group's users to
	 * decide the group's own flag.
	 */
	private boolean checked = false;
	private int drawableResourse;
	/** 用户类型 */
	private int type = 1;
	private String pbxPhone;
	private String extPhone;
	/**
	 * mobilePhone1 is the only mobile number the long constructor accepts; mobilePhone2 and
	 * mobilePhone3 can be set only through their setters.
	 */
	private String mobilePhone1;
	private String companyName;
	private String email;
	private String mobilePhone2;
	private String mobilePhone3;
	/** 联系人类型 **/
	private int customerType;

	public String getAddress() {
		return address;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCustId() {
		return custId;
	}

	public int getCustomerType() {
		return customerType;
	}

	public String getDept() {
		return dept;
	}

	public int getDrawableResourse() {
		return drawableResourse;
	}

	public String getDuty() {
		return duty;
	}

	public String getEmail() {
		return email;
	}

	public String getEntId() {
		return entId;
	}

	public String getExtPhone() {
		return extPhone;
	}

	public String getGroupId() {
		return groupId;
	}

	public String getInitial() {
		return initial;
	}

	public String getMobilePhone1() {
		return mobilePhone1;
	}

	public String getMobilePhone2() {
		return mobilePhone2;
	}

	public String getMobilePhone3() {
		return mobilePhone3;
	}

	public String getNameJianpin() {
		return nameJianpin;
	}

	public String getPbxPhone() {
		return pbxPhone;
	}

	public String getPhone1() {
		return phone1;
	}

	public String getPhone2() {
		return phone2;
	}

	public String getPhone3() {
		return phone3;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public String getSex() {
		return sex;
	}

	public int getType() {
		return type;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCustId(String custId) {
		this.custId = custId;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setDrawableResourse(int drawableResourse) {
		this.drawableResourse = drawableResourse;
	}

	public void setDuty(String duty) {
		this.duty = duty;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public void setExtPhone(String extPhone) {
		this.extPhone = extPhone;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public void setMobilePhone1(String mobilePhone1) {
		this.mobilePhone1 = mobilePhone1;
	}

	public void setMobilePhone2(String mobilePhone2) {
		this.mobilePhone2 = mobilePhone2;
	}

	public void setMobilePhone3(String mobilePhone3) {
		this.mobilePhone3 = mobilePhone3;
	}

	public void setNameJianpin(String nameJianpin) {
		this.nameJianpin = nameJianpin;
	}

	public void setPbxPhone(String pbxPhone) {
		this.pbxPhone = pbxPhone;
	}

	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}

	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	public void setPhone3(String phone3) {
		this.phone3 = phone3;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Leaves every field at its default: type is 1, checked is false, and the rest are null or 0
	 * until setters run.
	 */
	public Corpinhb() {
	}

	/**
	 * Sets only the display name and the type, replacing the default type of 1; all id and phone
	 * fields stay null.
	 */
	public Corpinhb(String userName, int type) {
		super();
		this.userName = userName;
		this.type = type;
	}

	/**
	 * Fills eighteen fields in parameter order. nameJianpin, initial, drawableResourse, email,
	 * mobilePhone2, mobilePhone3 and customerType are not parameters and keep their defaults. Many
	 * adjacent parameters are Strings, so swapping two arguments still compiles; callers must
	 * match the order exactly.
	 */
	public Corpinhb(String custId, String entId, String groupId, String phone1, String phone2, String phone3, String userName, String sex,
			String duty, String dept, String address, String pinYinName, boolean checked, int type, String pbxPhone, String extPhone,
			String mobilePhone1, String companyName) {
		super();
		this.custId = custId;
		this.entId = entId;
		this.groupId = groupId;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.phone3 = phone3;
		this.userName = userName;
		this.sex = sex;
		this.duty = duty;
		this.dept = dept;
		this.address = address;
		this.pinYinName = pinYinName;
		this.checked = checked;
		this.type = type;
		this.pbxPhone = pbxPhone;
		this.extPhone = extPhone;
		this.mobilePhone1 = mobilePhone1;
		this.companyName = companyName;
	}

}
