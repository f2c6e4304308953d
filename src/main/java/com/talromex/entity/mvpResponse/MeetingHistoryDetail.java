/*
 * Flat record of a meeting history entry with public caller, title and time fields, counts, and a
 * list of AttendeeHistoryInfo.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.AttendeeHistoryInfo;

import java.util.List;

public class MeetingHistoryDetail extends BaseBean {
	
	public String callerName;
	public String callerPhone;
	public String title;
	public String startTime;
	/**
	 * These int fields are 0 until assigned.
	 */
	public int time;
	public int direction;
	public String endTime;
	public int userCount;
	public List<AttendeeHistoryInfo> attendeesHistoryList;
	
}
