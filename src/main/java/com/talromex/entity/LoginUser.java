/*
 * Holds an access token, session id, CorphbInfo record, enterList, managed department names, a
 * Permission object, rtc account id and called prefix, a time cost and a webrtc server url. Every
 * field is private and has one getter and one setter, and none of them validates or copies a
 * value. Lists and nested objects are therefore shared by reference with whoever set them. Because
 * the class implements Serializable, writing out an instance also requires CorphbInfo,
 * EnterListInfo and Permission to be serializable.
 */
package com.talromex.entity;

import com.annotation.base.BaseBean;
import com.talromex.entity.mvpResponse.Permission;

import java.io.Serializable;
import java.util.List;

/**
 * 用户登录信息
 */
public class LoginUser extends BaseBean implements Serializable {

    private String accessToken;
    private CorphbInfo corphbInfo;
    private List<EnterListInfo> enterList;
    private List<String> managerDepartmentList;
    private Permission permission;
    private String rtcAccountID;
    private String rtcCalledPrefix;
    private String sessionId;
    /**
     * timeCost is a plain int, 0 until setTimeCost runs. No unit or range is enforced here.
     */
    private int timeCost;
    private String webrtcServerUrl;

    public String getAccessToken() {
        return accessToken;
    }

    public CorphbInfo getCorphbInfo() {
        return corphbInfo;
    }

    /**
     * Returns the stored list, not a copy, and it is null until setEnterList runs. The same holds
     * for getManagerDepartmentList.
     */
    public List<EnterListInfo> getEnterList() {
        return enterList;
    }

    public List<String> getManagerDepartmentList() {
        return managerDepartmentList;
    }

    /**
     * Returns null until setPermission is called, so callers reading nested permission data should
     * check for that first.
     */
    public Permission getPermission() {
        return permission;
    }

    /**
     * This class spells the accessor with a capital "ID". VideoMeetListInfo.CreatorBean uses
     * getRtcAccountId for its similar value.
     */
    public String getRtcAccountID() {
        return rtcAccountID;
    }

    public String getRtcCalledPrefix() {
        return rtcCalledPrefix;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public String getWebrtcServerUrl() {
        return webrtcServerUrl;
    }


    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCorphbInfo(CorphbInfo corphbInfo) {
        this.corphbInfo = corphbInfo;
    }

    public void setEnterList(List<EnterListInfo> enterList) {
        this.enterList = enterList;
    }

    public void setManagerDepartmentList(List<String> managerDepartmentList) {
        this.managerDepartmentList = managerDepartmentList;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setRtcAccountID(String rtcAccountID) {
        this.rtcAccountID = rtcAccountID;
    }

    public void setRtcCalledPrefix(String rtcCalledPrefix) {
        this.rtcCalledPrefix = rtcCalledPrefix;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public void setWebrtcServerUrl(String webrtcServerUrl) {
        this.webrtcServerUrl = webrtcServerUrl;
    }
}
