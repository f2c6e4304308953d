/*
 * Pairs a userId with an rtcAccountID. Both must be given to the only constructor and can later be
 * replaced through setters, and no empty constructor exists.
 */
package com.talromex.entity;

public class VideoMeetInviteInfo {
     private String userId;
     private String rtcAccountID;

    public VideoMeetInviteInfo(String userId, String rtcAccountID) {
        this.userId = userId;
        this.rtcAccountID = rtcAccountID;
    }

    /**
     * Uses a capital "ID" in the accessor name, matching LoginUser but not the rtcAccountId
     * accessors of VideoMeetListInfo.CreatorBean.
     */
    public String getRtcAccountID() {
        return rtcAccountID;
    }

    public String getUserId() {
        return userId;
    }

    public void setRtcAccountID(String rtcAccountID) {
        this.rtcAccountID = rtcAccountID;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
