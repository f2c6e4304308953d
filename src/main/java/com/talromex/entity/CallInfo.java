/*
 * Describes one call record as a serializable bean: serial and company ids, start, end and
 * duration times, caller, called and billed numbers, recording file details, direction and result
 * codes, and the users on each side. Instances are built empty, copied from another CallInfo, or
 * made as title entries that carry only a start time, and are then filled through setters. The int
 * constants name the codes that callFlag and callResult are expected to hold. BaseResponse carries
 * a list of these in callList.
 */
package com.talromex.entity;

import java.io.Serializable;

public class CallInfo implements Serializable{
    /**
     * Fixes the serialized form's version at 1L, so Java serialization accepts a stream only when
     * the reading class declares the same value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 呼入
     */
    public static final int CALL_FLAG_IN=2;
    /**
     * 呼出
     */
    public static final int CALL_FLAG_OUT=1;

    /**
     * 呼叫结果 成功
     */
    public static final int CALL_RESULT_SUCCESS=1;
    /**
     * 呼叫结果 失败
     */
    public static final int CALL_RESULT_FAILURE=2;

    private String serialId;
    private String entId;
    private String durationTime;
    private String startTime;
    private String endTime;
    private String billPhone;
    private String caller;
    private String called;
    private String areaCode;
    private String recordFile;
    private String recordFilePath;
    /**
     * 2 呼入，1 呼出
     */
    private int callFlag;
    /**
     * 呼叫结果 1成功 2失败
     */
    private int callResult;
    private String deptName;

    private int userType;
    private String userName;
    /**
     * Starts false on every constructor path. Its accessors are isOnclick and setOnclick.
     */
    private boolean isOnclick =false;
    private String userId;
    /**
     * Java lets methods use fields declared further down, so userPic, declared after this pair, is
     * in scope here.
     */
    public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	private String userPic;

	/**
	 * This field is an int, while BaseResponse declares its cardStatus as a String, so a value
	 * moved between the two needs conversion.
	 */
	private int cardStatus;

    public int getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(int cardStatus) {
		this.cardStatus = cardStatus;
	}

	public int getUserType() {
    	return userType;
    }

    private String callerUserName;
    private String callerUserPic;

    private String calledUserName;
    private String calledUserPic;

    public String getCallerUserName() {
		return callerUserName;
	}

	public void setCallerUserName(String callerUserName) {
		this.callerUserName = callerUserName;
	}

	public String getCallerUserPic() {
		return callerUserPic;
	}

	public void setCallerUserPic(String callerUserPic) {
		this.callerUserPic = callerUserPic;
	}

	public String getCalledUserName() {
		return calledUserName;
	}

	public void setCalledUserName(String calledUserName) {
		this.calledUserName = calledUserName;
	}

	public String getCalledUserPic() {
		return calledUserPic;
	}

	public void setCalledUserPic(String calledUserPic) {
		this.calledUserPic = calledUserPic;
	}

	private String callId;

    public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public void setUserType(int userType) {
    	this.userType = userType;
    }

    private String callerUserId;
    public String getCallerUserId() {
		return callerUserId;
	}

	public void setCallerUserId(String callerUserId) {
		this.callerUserId = callerUserId;
	}

	public String getCalledUserId() {
		return calledUserId;
	}

	public void setCalledUserId(String calledUserId) {
		this.calledUserId = calledUserId;
	}

	private String calledUserId;
    private String callUserName;

    private int drawableResourse;

    /**
     * Set by the two-argument constructor or setTitle and read through isTitle; it defaults to
     * false.
     */
    private boolean title;

    private int billListType;
    private String picture;

    public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

    public int getBillListType() {
        return billListType;
    }

    public void setBillListType(int billListType) {
        this.billListType = billListType;
    }



	/**
	 * Leaves all fields at their defaults. callFlag and callResult start at 0, which matches none
	 * of the constants above, until their setters run.
	 */
	public CallInfo() {

    }

    public boolean isOnclick() {
		return isOnclick;
	}

	public void setOnclick(boolean isOnclick) {
		this.isOnclick = isOnclick;
	}

	/**
     * 拷贝信息
     *
     * @param tempCallInfo
     */
    public CallInfo(CallInfo tempCallInfo) {
        // Copies seventeen values read through the other object's getters; the strings are shared
        // by reference, and since strings are immutable that has no effect on either object.
        // Fields not assigned here keep their defaults in the copy, among them userId, userName,
        // userType, callId, extNo, recordFileDuration and isOnclick. A null argument throws
        // NullPointerException at this first getter call.
        this.serialId = tempCallInfo.getSerialId();
        this.entId = tempCallInfo.getEntId();
        this.durationTime = tempCallInfo.getDurationTime();
        this.startTime = tempCallInfo.getStartTime();
        this.endTime = tempCallInfo.getEndTime();
        this.billPhone = tempCallInfo.getBillPhone();
        this.caller = tempCallInfo.getCaller();
        this.called = tempCallInfo.getCalled();
        this.areaCode = tempCallInfo.getAreaCode();
        this.recordFile = tempCallInfo.getRecordFile();
        this.recordFilePath = tempCallInfo.getRecordFilePath();
        this.callFlag = tempCallInfo.getCallFlag();
        this.callResult = tempCallInfo.getCallResult();
        this.deptName = tempCallInfo.getDeptName();
        this.drawableResourse = tempCallInfo.getDrawableResourse();
        this.callUserName = tempCallInfo.getCallUserName();
        this.title = tempCallInfo.isTitle();
    }

    /**
     * @param isTitle   是否是标题
     * @param startTime
     */
    public CallInfo(boolean isTitle, String startTime) {
        // Fills only the title flag and start time, so an entry made this way has null for every
        // other string and 0 for the int codes.
        this.title = isTitle;
        this.startTime = startTime;
    }

    public String getAreaCode() {
        return areaCode;
    }


    public String getBillPhone() {
        return billPhone;
    }


    /**
     * Holds whatever int was set. The constants name 1 (out) and 2 (in), and 0 is the default
     * before setCallFlag runs.
     */
    public int getCallFlag() {
        return callFlag;
    }


    public int getCallResult() {
        return callResult;
    }


    public String getCallUserName() {
        return callUserName;
    }


    public String getCalled() {
        return called;
    }



    public String getCaller() {
        return caller;
    }



    public String getDeptName() {
        return deptName;
    }


    public int getDrawableResourse() {
        return drawableResourse;
    }


    /**
     * Returned as the stored string; nothing in this class parses it into a number.
     */
    public String getDurationTime() {
        return durationTime;
    }


    public String getEndTime() {
        return endTime;
    }


    public String getEntId() {
        return entId;
    }


    public String getRecordFile() {
        return recordFile;
    }


    public String getRecordFilePath() {
        return recordFilePath;
    }


    public String getSerialId() {
        return serialId;
    }


    public String getStartTime() {
        return startTime;
    }


    public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}



	public boolean isTitle() {
        return title;
    }



    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setBillPhone(String billPhone) {
        this.billPhone = billPhone;
    }

    public void setCallFlag(int callFlag) {
        this.callFlag = callFlag;
    }

    public void setCallResult(int callResult) {
        this.callResult = callResult;
    }

    public void setCallUserName(String callUserName) {
        this.callUserName = callUserName;
    }

    public void setCalled(String called) {
        this.called = called;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }


    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }


    public void setDrawableResourse(int drawableResourse) {
        this.drawableResourse = drawableResourse;
    }


    public void setDurationTime(String durationTime) {
        this.durationTime = durationTime;
    }


    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public void setEntId(String entId) {
        this.entId = entId;
    }


    public void setRecordFile(String recordFile) {
        this.recordFile = recordFile;
    }


    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }


    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }


    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public void setTitle(boolean isTitle) {
        this.title = isTitle;
    }


	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}


    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    /**
     * Stored as a string, like durationTime, and not carried over by the copy constructor.
     */
    public String getRecordFileDuration() {
        return recordFileDuration;
    }

    public void setRecordFileDuration(String recordFileDuration) {
        this.recordFileDuration = recordFileDuration;
    }

    /**
     * Declared after the methods that use them; the order of declarations in the class body does
     * not limit access from methods.
     */
    private String extNo;

    private String recordFileDuration;
}
