/*
 * Describes one row of a meeting history list: conference number, start and end dates, convener
 * name and phone, topic, attendee count, attendee list, a conference type and a search title. The
 * first eight fields are public, so code may read them directly or through the accessors.
 * conferenceType and searchTitle are private. There are three constructors: one fills the eight
 * public fields, one stores only a search title, and the empty one leaves every field at its
 * default. Because the class implements Serializable, writing out an instance also requires the
 * Attendee objects in attendeesInfo to be serializable.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryItem implements Serializable {


    /**
     * 会议号
     */
    public String conferenceNo;
    /**
     * 开始时间
     */
    public String startDate;
    /**
     * 结束时间
     */
    public String endDate;
    /**
     * 召集人姓名
     */
    public String convokeName;
    /**
     * 召集人电话
     */
    public String convokePhone;
    /**
     * 会议主题
     */
    public String title;

    /**
     * 与会者人数
     */
    public int attendeeCount;
    /**
     * 与会者信息列表
     */
    public List<Attendee> attendeesInfo;

    public int getAttendeeCount() {
        return attendeeCount;
    }

    /**
     * Returns the stored list reference, which is null when the object came from the empty or
     * search-title constructor.
     */
    public List<Attendee> getAttendeesInfo() {
        return attendeesInfo;
    }

    public String getConferenceNo() {
        return conferenceNo;
    }

    /**
     * conferenceType is filled only by setConferenceType, since no constructor sets it. It reads 0
     * until that setter runs.
     */
    public int getConferenceType() {
        return conferenceType;
    }

    public String getConvokeName() {
        return convokeName;
    }

    public String getConvokePhone() {
        return convokePhone;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * searchTitle has no setter, and only the one-argument constructor assigns it. Any instance
     * built another way returns null here.
     */
    public String getSearchTitle() {
        return searchTitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }


    public void setAttendeeCount(int attendeeCount) {
        this.attendeeCount = attendeeCount;
    }

    public void setAttendeesInfo(List<Attendee> attendeesInfo) {
        this.attendeesInfo = attendeesInfo;
    }

    public void setConferenceNo(String conferenceNo) {
        this.conferenceNo = conferenceNo;
    }

    public void setConferenceType(int conferenceType) {
        this.conferenceType = conferenceType;
    }

    public void setConvokeName(String convokeName) {
        this.convokeName = convokeName;
    }

    public void setConvokePhone(String convokePhone) {
        this.convokePhone = convokePhone;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 会议类型
     */
    private int conferenceType;

    /**
     * 搜索返回的信息
     */
    private String searchTitle;

    /**
     * Sets the eight public fields in parameter order. conferenceType stays 0 and searchTitle
     * stays null.
     */
    public HistoryItem(String conferenceNo, String startDate, String endDate, String convokeName, String convokePhone, String title, int attendeeCount, List<Attendee> attendeesInfo) {
        this.conferenceNo = conferenceNo;
        this.startDate = startDate;
        this.endDate = endDate;
        this.convokeName = convokeName;
        this.convokePhone = convokePhone;
        this.title = title;
        this.attendeeCount = attendeeCount;
        this.attendeesInfo = attendeesInfo;
    }

    /**
     * Builds an entry carrying only a search title. Every other reference is null and both ints
     * are 0.
     */
    public HistoryItem(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public HistoryItem() {
    }



}
