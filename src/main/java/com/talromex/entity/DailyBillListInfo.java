/*
 * Accumulates one day's call totals, with separate counts and durations for outgoing and incoming
 * calls, keyed by a date string.
 */
package com.talromex.entity;

public class DailyBillListInfo {

	/** 每天时间 **/
	private String date;
	/** 呼出时长 **/
	private int callOutDuration;
	/** 呼出次数 **/
	private int callOutCount;
	/** 呼入时长 **/
	private int callInDuration;
	/** 呼入次数 **/
	private int callInCount;

	/**
	 * The date is the only constructor argument, so every instance starts with all four counters
	 * at 0; callers fill them in through the setters.
	 */
	public DailyBillListInfo(String date) {
		super();
		this.date = date;
	}

	public int getCallInCount() {
		return callInCount;
	}

	public int getCallInDuration() {
		return callInDuration;
	}

	public int getCallOutCount() {
		return callOutCount;
	}

	public int getCallOutDuration() {
		return callOutDuration;
	}

	public String getDate() {
		return date;
	}

	public void setCallInCount(int callInCount) {
		this.callInCount = callInCount;
	}

	public void setCallInDuration(int callInDuration) {
		this.callInDuration = callInDuration;
	}

	public void setCallOutCount(int callOutCount) {
		this.callOutCount = callOutCount;
	}

	public void setCallOutDuration(int callOutDuration) {
		this.callOutDuration = callOutDuration;
	}

	public void setDate(String date) {
		this.date = date;
	}

}
