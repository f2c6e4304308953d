/*
 * Carries one enterprise record: address, area and prefix codes, billing, contact and PBX numbers,
 * certification and e-mail activation flags, size, and a click state. All values come in through
 * one constructor, since there is no no-argument form. Setters can later change them one at a
 * time, storing values unchecked.
 */
package com.talromex.entity;

import java.io.Serializable;

public class EnterListInfo implements Serializable {
	/** 企业地址* */
	private String addr;
	/** 地区编号* */
	private String areaCode;
	/** 账单号码* */
	private String billPhone;
	/** 是否认证 */
	private int certify;
	/** 邮箱是否激活 **/
	private int emailActive;
	/** 企业编号* */
	private String entCode;
	/** 企业Id* */
	private String entId;
	/** 企业名称* */
	private String entName;
	/** 联系电话* */
	private String linkPhone;
	/** 联系人* */
	private String linkman;
	/** Pbx号码* **/
	private String pbxPhone;
	/** 固定前缀** **/
	private String prefixCode;
	/** 企业规模* */
	private int scale;

	/**
	 * Selection state rather than enterprise data. Its accessors are named isClick and setClick,
	 * so bean-style tools see the property as click.
	 */
	private boolean isClick = false;

	/**
	 * Assigns fourteen values in parameter order. Many neighbouring parameters share the type
	 * String or int, so a misordered call still compiles and stores values in the wrong fields.
	 */
	public EnterListInfo(String addr, String areaCode, String billPhone, int certify, int emailActive, String entCode, String entId,
			String entName, String linkPhone, String linkman, String pbxPhone, String prefixCode, int scale, boolean isClick) {
		super();
		this.addr = addr;
		this.areaCode = areaCode;
		this.billPhone = billPhone;
		this.certify = certify;
		this.emailActive = emailActive;
		this.entCode = entCode;
		this.entId = entId;
		this.entName = entName;
		this.linkPhone = linkPhone;
		this.linkman = linkman;
		this.pbxPhone = pbxPhone;
		this.prefixCode = prefixCode;
		this.scale = scale;
		this.isClick = isClick;
	}

	public String getAddr() {
		return addr;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getBillPhone() {
		return billPhone;
	}

	/**
	 * certify, emailActive and scale are stored as raw ints; no accessor checks which values are
	 * allowed.
	 */
	public int getCertify() {
		return certify;
	}

	public int getEmailActive() {
		return emailActive;
	}

	public String getEntCode() {
		return entCode;
	}

	public String getEntId() {
		return entId;
	}

	public String getEntName() {
		return entName;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public String getLinkman() {
		return linkman;
	}

	public String getPbxPhone() {
		return pbxPhone;
	}

	public String getPrefixCode() {
		return prefixCode;
	}

	public int getScale() {
		return scale;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setBillPhone(String billPhone) {
		this.billPhone = billPhone;
	}

	public void setCertify(int certify) {
		this.certify = certify;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public void setEmailActive(int emailActive) {
		this.emailActive = emailActive;
	}

	public void setEntCode(String entCode) {
		this.entCode = entCode;
	}

	public void setEntId(String entId) {
		this.entId = entId;
	}

	public void setEntName(String entName) {
		this.entName = entName;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public void setLinkman(String linkman) {
		this.linkman = linkman;
	}

	public void setPbxPhone(String pbxPhone) {
		this.pbxPhone = pbxPhone;
	}

	public void setPrefixCode(String prefixCode) {
		this.prefixCode = prefixCode;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

}
