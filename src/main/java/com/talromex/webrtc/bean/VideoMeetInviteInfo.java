package com.talromex.webrtc.bean;

import java.io.Serializable;

/**
 * 视频会议邀请：会议号、密码、主题、创建时间，发起人与邀请人。
 */
public class VideoMeetInviteInfo implements Serializable {
    private String conferenceId;
    private String password;
    private String title;
    private String createTime;
    private boolean one2One;
    private UserBean creator;
    private UserBean from;

    public String getConferenceId() {
        return conferenceId;
    }

    public String getPassword() {
        return password;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isOne2One() {
        return one2One;
    }

    public UserBean getCreator() {
        return creator;
    }

    public UserBean getFrom() {
        return from;
    }

    /** 邀请中的一个用户。 */
    public static class UserBean implements Serializable {
        private String userId;
        private String userName;
        private String pbxUserId;
        private String rtcAccountID;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPbxUserId() {
            return pbxUserId;
        }

        public String getRtcAccountID() {
            return rtcAccountID;
        }
    }
}
