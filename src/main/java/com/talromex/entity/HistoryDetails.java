/*
 * Holds the details of one past meeting: topic, caller name and phone, start and end time strings,
 * attendee count, call duration, call direction and a list of per-attendee records. It is a plain
 * mutable holder that can be built in two ways. One is to create it empty and fill each field
 * through its setter. The other is to pass all nine values at once to the full constructor. No
 * method checks or converts anything, so a getter returns exactly what was last stored: null for
 * an unset reference and 0 for an unset number.
 */
package com.talromex.entity;

import java.util.List;

//会议详情--历史会议
public class HistoryDetails {

    //会议主题
    private String title;
    //召集人姓名
    private String callerName;
    //召集人电话
    private String callerPhone;
    //开始时间
    private String startTime;
    //结束(预定)时间
    private String endTime;
    //与会者数量
    private int userCount;
    //通话时长
    private int Time;
    //呼叫方向
    private int direction;
    //参会信息
    private List<AttendeeHistoryInfo> attendees;

    public HistoryDetails() {
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object as well.
     */
    public List<AttendeeHistoryInfo> getAttendees() {
        return attendees;
    }

    public String getCallerName() {
        return callerName;
    }

    public String getCallerPhone() {
        return callerPhone;
    }

    public int getDirection() {
        return direction;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Reads the duration field named Time, which is 0 until setTime or the full constructor stores
     * a value.
     */
    public int getTime() {
        return Time;
    }

    public String getTitle() {
        return title;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setAttendees(List<AttendeeHistoryInfo> attendees) {
        this.attendees = attendees;
    }

    public void setCallerName(String callerName) {
        this.callerName = callerName;
    }

    public void setCallerPhone(String callerPhone) {
        this.callerPhone = callerPhone;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Assigns Time without "this." because the parameter name differs from the field name only in
     * the case of its first letter.
     */
    public void setTime(int time) {
        Time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    /**
     * Arguments come in field order, with the attendee list stored by reference. The two adjacent
     * int parameters, time and direction, compile silently if swapped.
     */
    public HistoryDetails(String title, String callerName, String callerPhone, String startTime, String endTime, int userCount, int time, int direction, List<AttendeeHistoryInfo> attendees) {
        this.title = title;
        this.callerName = callerName;
        this.callerPhone = callerPhone;
        this.startTime = startTime;
        this.endTime = endTime;
        this.userCount = userCount;
        Time = time;
        this.direction = direction;
        this.attendees = attendees;
    }
}
