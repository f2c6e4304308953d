/*
 * Serves as one flat holder for the fields of every kind of response the program reads, from
 * conference and call records to directory, billing, blacklist and account data. A given response
 * fills just the fields it uses and the rest stay null, 0 or false, so readers must check a list
 * or nested object for null before using it. Nearly all fields are public and are read directly.
 * The few getters return the same fields and add no logic.
 */
package com.talromex.entity;

import java.util.List;

/**
 * JSON Response Information
 * Non Strict Encapsulation
 */
@SuppressWarnings("unused")
public class BaseResponse {
    public String result;
    public String accessToken;
    public List<CorpinhbGroup> corpinhbGroup;
    public List<Corpinhb> corpinhbList;
    public CorpglInfo corpglInfo;
    public CorphbInfo corphbInfo;
    public CorphbTransInfo corphbTransInfo;
    public List<CorphbInfo> corphbList;
    public List<BlacklistInfo> blacklist;
    /**
     * The one private field, so code outside this class reaches it only through
     * getDepartmentNameList and setDepartmentNameList.
     */
    private List<String> departmentNameList;
    /**
     * Counts reported next to the matching lists. They are plain ints set from the response and
     * not computed from the list sizes here, so the two can differ.
     */
    public int totalCorpinhbGroup;
    public int totalCorpinhb;
    public int totalCorphb;
    public String endTime;
    public String startTime;
    public String conferenceNo;
	public String title;
    public List<CorpFrameWork> corpFrameWorkList;
    public int totalCorpFrameWork;
    public List<CorpFrameWork> departmentList;
    public List<HistoryItem> history;
    public List<HistoryItem> userNameHistory;
    public List<HistoryItem> userPhoneHistory;
    public List<HistoryItem> titleHistory;
    
    public List<AttendeeHistoryInfo> attendeesHistoryList;
    public int total;
    public String webSite;
    public String userName;
    public String mobilePhone;
    public int recordStatus;
    public List<Attendee> attendees;
    public String userPic;
    public String callerName;
    public String callerPhone;
    
    public String userId;
    public String userInfo;
    public List<DailyBillListInfo> dailyBillList;
    public String entId;
    public boolean hasCallList;
    public List<CallInfo> callList;
    public int time;
    public int direction;
    public int videoStatus;
    public String status;
    public List<VideoMeetListInfo> confList;
    public String message;
    public String addr;
    
    public String callId;
    public String token;
    public String customerId;
    public String userType;
    public List<EnterListInfo> enterList;
    public List<BillListInfo> billList;
    public int userLevel;
    public String extNo;
    /**
     * Three counters set independently; nothing here checks that usedCount plus unUsedCount equals
     * totalCount.
     */
    public int totalCount;
    public int usedCount;
    public int unUsedCount;
    public String rtcCalledPrefix;
    public String selfAvatar;
    public String timestamp;
    public String fileUrl;
	public String msgToken;
    public int packageDurtaion;
    public String cardUrl;
    public String sessionId;
    public String cardStatus;
    public String respCode;
    public String respDesc;
    public String serialId;
    public String respSerialId;
    public String sex;
    public String weixin;
    public String mobilePhone2;
    public int hookMessageStatus;
    public String rtcAccountID;
    public String shareImage;
    public int messageStatus;
    public List<MessageList> messageList;
    public int userCount;
    
    public String mobilePhone3;
    public String bindingPhone;
    
    public int callOutDuration;
    public int callInDuration;
    
    public List<SmsTempleteListInfo> smsTempleteList;
    
    public String password;
    
    public String email;
    public String officePhone;
    public String fax;
    public String postCode;
    
    /**
     * Nests another object of this same type, so one response can carry a second set of these
     * fields; it stays null unless the response fills it.
     */
    public BaseResponse user;
    
    public List<ExtPhoneInfo> extPhoneList;
    
    public List<CorpFrameWork> addrFrameworkList;
    
    public String position;
    public String birthday;
    
    public String extStatus;
    
    public String webrtcServerUrl;
    
    /**
     * Holds the callback event body as a CallBackEventData, whose fields are all strings.
     */
    public CallBackEventData data;
    public int callbackstatus;
    
    public CorpFrameWork corpFrameWork;
    public List<CorphbInfo> userList;

    /**
     * Each getter below returns its public field unchanged, so callers may use either the field or
     * the getter.
     */
    public String getAddr() {
		return addr;
	}
    public List<AttendeeHistoryInfo> getAttendeesHistoryList() {
		return attendeesHistoryList;
	}
    public String getCallerName() {
        return callerName;
    }
    public String getCallerPhone() {
        return callerPhone;
    }
    public String getConferenceNo() {
        return conferenceNo;
    }
    public List<CorphbInfo> getCorphbList() {
        return corphbList;
    }
    public List<String> getDepartmentNameList() {
        return departmentNameList;
    }
    public int getDirection() {
        return direction;
    }
    public String getEndTime() {
        return endTime;
    }
    public String getPassword() {
        return password;
    }
    public String getRespCode() {
        return respCode;
    }
    public String getRespDesc() {
        return respDesc;
    }
    public String getRespSerialId() {
        return respSerialId;
    }
    public String getResult() {
        return result;
    }
    public String getSerialId() {
        return serialId;
    }
    public String getSessionId() {
        return sessionId;
    }
    public String getStartTime() {
        return startTime;
    }
    public int getTime() {
        return time;
    }
    public String getTitle() {
        return title;
    }
    public int getTotal() {
        return total;
    }
    public int getUserCount() {
        return userCount;
    }
    public String getUserId() {
        return userId;
    }
    public String getUserType() {
        return userType;
    }
    /**
     * Setters exist only for corphbList and departmentNameList; every other field is assigned
     * directly.
     */
    public void setCorphbList(List<CorphbInfo> corphbList) {
        this.corphbList = corphbList;
    }
    public void setDepartmentNameList(List<String> departmentNameList) {
        this.departmentNameList = departmentNameList;
    }
    
    
}
