/*
 * Records one attendee's stay in a past conference: name, phone, entry and exit times as strings,
 * and an int time. It is filled by the five-argument constructor or the setters, and BaseResponse
 * lists these in attendeesHistoryList.
 */
package com.talromex.entity;

public class AttendeeHistoryInfo {
	private String name;
	private String phone;
	private String inTime;
	
	private String outTime;
	/**
	 * Kept apart from inTime and outTime and never computed from them here, so the caller must
	 * supply a value that fits both.
	 */
	private int time;
	public AttendeeHistoryInfo() {
		super();
	}
	public String getInTime() {
		return inTime;
	}
	public String getName() {
		return name;
	}
	public String getOutTime() {
		return outTime;
	}
	public String getPhone() {
		return phone;
	}
	public int getTime() {
		return time;
	}
	public void setInTime(String inTime) {
		this.inTime = inTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public AttendeeHistoryInfo(String name, String phone,
			String inTime, String outTime, int time) {
		super();
		this.name = name;
		this.phone = phone;
		this.inTime = inTime;
		this.outTime = outTime;
		this.time = time;
	}
	
	
}
