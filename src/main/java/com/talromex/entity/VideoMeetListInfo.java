/*
 * One entry of a video meeting list: conference id, creation time string, title, online count and
 * a nested creator record. The creator is a static CreatorBean holding pbxPhone, pbxUserId,
 * rtcAccountId, telephone, userId and userName. It is linked only through setCreator, so
 * getCreator returns null until that call. All fields are private with plain accessors and no
 * checks, and no constructors are declared, so every value starts as null or 0.
 */
package com.talromex.entity;

public class VideoMeetListInfo {

    private String conferenceId;
    private String createTime;
    private CreatorBean creator;
    /**
     * onlineNum is a plain int that reads 0 until set. No range is enforced.
     */
    private int onlineNum;
    private String title;

    public String getConferenceId() {
        return conferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored creator reference, not a copy. Changing a field on it changes this
     * entry's creator.
     */
    public CreatorBean getCreator() {
        return creator;
    }

    public void setCreator(CreatorBean creator) {
        this.creator = creator;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Creator record nested in the list entry. It is static, so it can be built before the entry
     * and then attached with setCreator.
     */
    public static class CreatorBean {

        private String pbxPhone;
        private String pbxUserId;
        /**
         * This field is spelled rtcAccountId with a lowercase "d", while LoginUser and
         * VideoMeetInviteInfo use rtcAccountID. Code copying the value between these classes must
         * call the matching accessor names.
         */
        private String rtcAccountId;
        /**
         * telephone and pbxPhone are two separate strings, and nothing here keeps them consistent.
         */
        private String telephone;
        private String userId;
        private String userName;

        public String getPbxPhone() {
            return pbxPhone;
        }

        public void setPbxPhone(String pbxPhone) {
            this.pbxPhone = pbxPhone;
        }

        public String getPbxUserId() {
            return pbxUserId;
        }

        public void setPbxUserId(String pbxUserId) {
            this.pbxUserId = pbxUserId;
        }

        public String getRtcAccountId() {
            return rtcAccountId;
        }

        public void setRtcAccountId(String rtcAccountId) {
            this.rtcAccountId = rtcAccountId;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
