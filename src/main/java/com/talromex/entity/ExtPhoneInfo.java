/*
 * Pairs an extension id with a phone string; both start null and are set and read through plain
 * accessors.
 */
package com.talromex.entity;

import java.io.Serializable;

public class ExtPhoneInfo implements Serializable {
	private String extId;
	private String phone;

	public String getExtId() {
		return extId;
	}

	public String getPhone() {
		return phone;
	}

	public void setExtId(String extId) {
		this.extId = extId;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
