/*
 * Holds one user's call-handling settings as plain mutable state: a set of int status and type
 * codes, up to three transfer numbers each paired with a display name, and one nested
 * TransferNumberInfo1Bean carrying a phone with its own type. Every accessor reads or writes a
 * single field directly with no checks or derived values. Any order of calls works: an unset int
 * reads as 0 and an unset String or bean reads as null.
 */
package com.talromex.entity;

import java.io.Serializable;

public class CorphbTransInfo implements Serializable{
	/**
	 * Groups a phone string with an int type as one value. It is static, so it can be created
	 * without an enclosing CorphbTransInfo and holds no reference to one.
	 */
	public static class TransferNumberInfo1Bean {
		private String phone;
		private int type;

		public String getPhone() {
			return phone;
		}

		public int getType() {
			return type;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setType(int type) {
			this.type = type;
		}

	}

	/**
	 * The int codes below are stored exactly as given, with no range check; what each number means
	 * is decided by the code that sets and reads them.
	 */
	private int callbackNumberType;
	private int callbackStatus;
	private int extStatus;
	private int hookMessageStatus;
	private int messageStatus;
	private int outCallShowType;
	private int recordStatus;
	/**
	 * Transfer slots come as number and name pairs that are set independently, so a number can be
	 * present with a null name, or the reverse.
	 */
	private String transferNumber1;
	private String transferNumber1Name;
	private String transferNumber2;
	private String transferNumber2Name;
	private String transferNumber3;
	private String transferNumber3Name;
	/**
	 * Kept apart from transferNumber1; nothing here copies one into the other, so the two can
	 * disagree.
	 */
	private TransferNumberInfo1Bean transferNumberInfo1;
	private int transferType;

	private String userId;
	private int videoStatus;

	public int getCallbackNumberType() {
		return callbackNumberType;
	}

	public int getCallbackStatus() {
		return callbackStatus;
	}

	public int getExtStatus() {
		return extStatus;
	}

	public int getHookMessageStatus() {
		return hookMessageStatus;
	}

	public int getMessageStatus() {
		return messageStatus;
	}

	public int getOutCallShowType() {
		return outCallShowType;
	}

	public int getRecordStatus() {
		return recordStatus;
	}

	public String getTransferNumber1() {
		return transferNumber1;
	}

	public String getTransferNumber1Name() {
		return transferNumber1Name;
	}

	public String getTransferNumber2() {
		return transferNumber2;
	}

	public String getTransferNumber2Name() {
		return transferNumber2Name;
	}

	public String getTransferNumber3() {
		return transferNumber3;
	}

	public String getTransferNumber3Name() {
		return transferNumber3Name;
	}

	/**
	 * Returns the stored reference itself, so changing the returned bean also changes what this
	 * object holds.
	 */
	public TransferNumberInfo1Bean getTransferNumberInfo1() {
		return transferNumberInfo1;
	}

	public int getTransferType() {
		return transferType;
	}

	public String getUserId() {
		return userId;
	}

	public int getVideoStatus() {
		return videoStatus;
	}

	public void setCallbackNumberType(int callbackNumberType) {
		this.callbackNumberType = callbackNumberType;
	}

	public void setCallbackStatus(int callbackStatus) {
		this.callbackStatus = callbackStatus;
	}

	public void setExtStatus(int extStatus) {
		this.extStatus = extStatus;
	}

	public void setHookMessageStatus(int hookMessageStatus) {
		this.hookMessageStatus = hookMessageStatus;
	}

	public void setMessageStatus(int messageStatus) {
		this.messageStatus = messageStatus;
	}

	public void setOutCallShowType(int outCallShowType) {
		this.outCallShowType = outCallShowType;
	}

	public void setRecordStatus(int recordStatus) {
		this.recordStatus = recordStatus;
	}

	public void setTransferNumber1(String transferNumber1) {
		this.transferNumber1 = transferNumber1;
	}

	public void setTransferNumber1Name(String transferNumber1Name) {
		this.transferNumber1Name = transferNumber1Name;
	}

	public void setTransferNumber2(String transferNumber2) {
		this.transferNumber2 = transferNumber2;
	}

	public void setTransferNumber2Name(String transferNumber2Name) {
		this.transferNumber2Name = transferNumber2Name;
	}

	public void setTransferNumber3(String transferNumber3) {
		this.transferNumber3 = transferNumber3;
	}

	public void setTransferNumber3Name(String transferNumber3Name) {
		this.transferNumber3Name = transferNumber3Name;
	}

	public void setTransferNumberInfo1(TransferNumberInfo1Bean transferNumberInfo1) {
		this.transferNumberInfo1 = transferNumberInfo1;
	}

	public void setTransferType(int transferType) {
		this.transferType = transferType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

}
