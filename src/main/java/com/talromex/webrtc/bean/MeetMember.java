package com.talromex.webrtc.bean;

import java.io.Serializable;

/**
 * 会议成员（信令服务器成员列表中的一项）。
 */
public class MeetMember implements Serializable {
    private String userId;
    private String userName;
    private int role;
    private String account;
    private String siteId;
    private String audioState;
    private String videoState;
    private String videoUrl;
    private String status;
    private String memberId;
    private String videoStatus;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return userName;
    }

    /** 1 为主持人。 */
    public int getRole() {
        return role;
    }

    public String getAccount() {
        return account;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getAudioState() {
        return audioState;
    }

    public String getVideoState() {
        return videoState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getVideoStatus() {
        return videoStatus;
    }
}
