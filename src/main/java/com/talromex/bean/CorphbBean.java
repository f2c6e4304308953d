/*
 * Groups two lists, departments as CorpFrameWorkListBean entries and people as CorphbListBean
 * entries, each with its own int total, as plain get/set fields with no logic. Each person entry
 * carries a nested department record and a nested enterprise record. Nothing is computed or
 * checked: every setter stores its argument as given, every getter returns the stored value, and
 * unset fields keep Java defaults (null, 0, false). Callers can fill and read the fields in any
 * order.
 */
package com.talromex.bean;

import java.util.List;

/**
 * Outer container. The nested types are static, so each can be created and filled on its own
 * without an outer CorphbBean instance.
 */
public class CorphbBean {


    /**
     * Null until setCorpFrameWorkList is called. Code that loops over it without a null check
     * fails on a fresh instance, and an empty list is a separate case from null.
     */
    private List<CorpFrameWorkListBean> corpFrameWorkList;
    private List<CorphbListBean> corphbList;
    /**
     * Stored apart from the lists. Nothing ties totalCorpFrameWork to corpFrameWorkList.size() or
     * totalCorphb to corphbList.size(). A total of 50 with a list of 10 entries is kept as is, so
     * a paged view can hold the full count next to one page of entries.
     */
    private int totalCorpFrameWork;
    private int totalCorphb;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes what this object holds.
     */
    public List<CorpFrameWorkListBean> getCorpFrameWorkList() {
        return corpFrameWorkList;
    }

    public List<CorphbListBean> getCorphbList() {
        return corphbList;
    }

    public int getTotalCorpFrameWork() {
        return totalCorpFrameWork;
    }

    public int getTotalCorphb() {
        return totalCorphb;
    }

    /**
     * Assigns the caller's list directly. Later changes the caller makes to that list show up
     * here. Passing null puts the field back into its unset state.
     */
    public void setCorpFrameWorkList(List<CorpFrameWorkListBean> corpFrameWorkList) {
        this.corpFrameWorkList = corpFrameWorkList;
    }

    public void setCorphbList(List<CorphbListBean> corphbList) {
        this.corphbList = corphbList;
    }

    public void setTotalCorpFrameWork(int totalCorpFrameWork) {
        this.totalCorpFrameWork = totalCorpFrameWork;
    }

    public void setTotalCorphb(int totalCorphb) {
        this.totalCorphb = totalCorphb;
    }

    /**
     * One department entry in the top-level list. Its fields match CorpFrameWorkBean exactly, but
     * the two are separate classes with no conversion between them, so moving data from one to the
     * other means copying each of the eight fields.
     */
    public static class CorpFrameWorkListBean {


        private int corpFrameWorkType;
        private String deptCode;
        private String deptName;
        private String entId;
        /**
         * False by default. An entry that was never given this value reads as having no
         * sub-departments, which cannot be told apart from an explicit false.
         */
        private boolean hasSubDepartment;
        private String parentCode;
        /**
         * Plain ints with no range check. A negative value or 0 is stored as given, and 0 is also
         * what an unset field returns.
         */
        private int totalCorpFrame;
        private int unBindUserCount;

        public int getCorpFrameWorkType() {
            return corpFrameWorkType;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getEntId() {
            return entId;
        }

        public String getParentCode() {
            return parentCode;
        }

        public int getTotalCorpFrame() {
            return totalCorpFrame;
        }

        public int getUnBindUserCount() {
            return unBindUserCount;
        }

        /**
         * Follows the JavaBeans rule for boolean getters (is + capitalised name), so introspection
         * sees a property named hasSubDepartment that pairs with setHasSubDepartment. Renaming
         * either method breaks that pairing.
         */
        public boolean isHasSubDepartment() {
            return hasSubDepartment;
        }

        public void setCorpFrameWorkType(int corpFrameWorkType) {
            this.corpFrameWorkType = corpFrameWorkType;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public void setHasSubDepartment(boolean hasSubDepartment) {
            this.hasSubDepartment = hasSubDepartment;
        }

        public void setParentCode(String parentCode) {
            this.parentCode = parentCode;
        }

        public void setTotalCorpFrame(int totalCorpFrame) {
            this.totalCorpFrame = totalCorpFrame;
        }

        public void setUnBindUserCount(int unBindUserCount) {
            this.unBindUserCount = unBindUserCount;
        }
    }


    /**
     * One person entry. It holds 34 scalar fields plus two nested objects, all independent. No
     * field is required, and no equals or hashCode is defined, so two entries with the same values
     * are still different objects to collections.
     */
    public static class CorphbListBean {

        private String addr;
        private String bindingPhone;
        private String birthday;
        /**
         * The status and type fields here are bare ints with no named constants or validation in
         * this class. Any int is accepted, and an unset one reads as 0.
         */
        private int callBackStatus;
        private int cardStatus;
        private String cardUrl;
        /**
         * Kept separately from corpFrameWork.deptCode and corpglInfo-level data. Setting one does
         * not update the other, so the two department codes can disagree unless the caller sets
         * both.
         */
        private String deptCode;
        private String email;
        private String entId;
        private String extNo;
        private String fax;
        /**
         * Defaults to false and is read through isHasCallList, following the same boolean getter
         * pattern as hasSubDepartment.
         */
        private boolean hasCallList;
        private int hookMessageStatus;
        private String memberId;
        private int messageStatus;
        /**
         * The three mobile number fields are set independently. Any of them may be null while a
         * later one is filled.
         */
        private String mobilePhone;
        private String mobilePhone2;
        private String mobilePhone3;
        private String nameJianpin;
        private String position;
        private String postCode;
        private int recordStatus;
        private int sex;
        /**
         * shareImage, sipAccount, sipPhone and transferType are plain strings, stored and returned
         * without any format check.
         */
        private String shareImage;
        private String sipAccount;
        private String sipPhone;
        private String transferType;
        private String userCode;
        private String userId;
        private String userName;
        private String userPic;
        private int userStatus;
        private int userType;
        private int videoStatus;
        private String webSite;
        private String weixin;
        /**
         * Both nested objects stay null until their setters are called. Reading a field through
         * them, such as getCorpFrameWork().getDeptName(), needs a null check first.
         */
        private CorpFrameWorkBean corpFrameWork;
        private CorpglInfoBean corpglInfo;

        public String getAddr() {
            return addr;
        }

        public String getBindingPhone() {
            return bindingPhone;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getCallBackStatus() {
            return callBackStatus;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public String getCardUrl() {
            return cardUrl;
        }

        public CorpFrameWorkBean getCorpFrameWork() {
            return corpFrameWork;
        }

        /**
         * Returns the stored nested object by reference. Changes made through it alter this
         * entry's data.
         */
        public CorpglInfoBean getCorpglInfo() {
            return corpglInfo;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getEmail() {
            return email;
        }

        public String getEntId() {
            return entId;
        }

        public String getExtNo() {
            return extNo;
        }

        public String getFax() {
            return fax;
        }

        public int getHookMessageStatus() {
            return hookMessageStatus;
        }

        public String getMemberId() {
            return memberId;
        }

        public int getMessageStatus() {
            return messageStatus;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getMobilePhone2() {
            return mobilePhone2;
        }

        public String getMobilePhone3() {
            return mobilePhone3;
        }

        public String getNameJianpin() {
            return nameJianpin;
        }

        public String getPosition() {
            return position;
        }

        public String getPostCode() {
            return postCode;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public int getSex() {
            return sex;
        }

        public String getShareImage() {
            return shareImage;
        }

        public String getSipAccount() {
            return sipAccount;
        }

        public String getSipPhone() {
            return sipPhone;
        }

        public String getTransferType() {
            return transferType;
        }

        public String getUserCode() {
            return userCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPic() {
            return userPic;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getUserType() {
            return userType;
        }

        public int getVideoStatus() {
            return videoStatus;
        }

        public String getWebSite() {
            return webSite;
        }

        public String getWeixin() {
            return weixin;
        }

        /**
         * Boolean getter in the is-prefix form, so bean tools report the property as hasCallList
         * alongside setHasCallList.
         */
        public boolean isHasCallList() {
            return hasCallList;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void setBindingPhone(String bindingPhone) {
            this.bindingPhone = bindingPhone;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCallBackStatus(int callBackStatus) {
            this.callBackStatus = callBackStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public void setCardUrl(String cardUrl) {
            this.cardUrl = cardUrl;
        }

        /**
         * Stores the given object by reference. The same CorpFrameWorkBean can be shared by
         * several person entries, and a change made through one entry then shows in all of them.
         */
        public void setCorpFrameWork(CorpFrameWorkBean corpFrameWork) {
            this.corpFrameWork = corpFrameWork;
        }

        public void setCorpglInfo(CorpglInfoBean corpglInfo) {
            this.corpglInfo = corpglInfo;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public void setExtNo(String extNo) {
            this.extNo = extNo;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setHasCallList(boolean hasCallList) {
            this.hasCallList = hasCallList;
        }

        public void setHookMessageStatus(int hookMessageStatus) {
            this.hookMessageStatus = hookMessageStatus;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public void setMobilePhone2(String mobilePhone2) {
            this.mobilePhone2 = mobilePhone2;
        }

        public void setMobilePhone3(String mobilePhone3) {
            this.mobilePhone3 = mobilePhone3;
        }

        public void setNameJianpin(String nameJianpin) {
            this.nameJianpin = nameJianpin;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setPostCode(String postCode) {
            this.postCode = postCode;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public void setSipAccount(String sipAccount) {
            this.sipAccount = sipAccount;
        }

        public void setSipPhone(String sipPhone) {
            this.sipPhone = sipPhone;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserPic(String userPic) {
            this.userPic = userPic;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public void setVideoStatus(int videoStatus) {
            this.videoStatus = videoStatus;
        }

        public void setWebSite(String webSite) {
            this.webSite = webSite;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        /**
         * Department record nested inside a person entry. It has the same eight fields and
         * accessors as CorpFrameWorkListBean but is a distinct type, so an instance of one cannot
         * be assigned where the other is expected.
         */
        public static class CorpFrameWorkBean {


            private int corpFrameWorkType;
            private String deptCode;
            private String deptName;
            private String entId;
            private boolean hasSubDepartment;
            private String parentCode;
            private int totalCorpFrame;
            private int unBindUserCount;

            public int getCorpFrameWorkType() {
                return corpFrameWorkType;
            }

            public String getDeptCode() {
                return deptCode;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getEntId() {
                return entId;
            }

            public String getParentCode() {
                return parentCode;
            }

            public int getTotalCorpFrame() {
                return totalCorpFrame;
            }

            public int getUnBindUserCount() {
                return unBindUserCount;
            }

            public boolean isHasSubDepartment() {
                return hasSubDepartment;
            }

            public void setCorpFrameWorkType(int corpFrameWorkType) {
                this.corpFrameWorkType = corpFrameWorkType;
            }

            public void setDeptCode(String deptCode) {
                this.deptCode = deptCode;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            public void setEntId(String entId) {
                this.entId = entId;
            }

            public void setHasSubDepartment(boolean hasSubDepartment) {
                this.hasSubDepartment = hasSubDepartment;
            }

            public void setParentCode(String parentCode) {
                this.parentCode = parentCode;
            }

            public void setTotalCorpFrame(int totalCorpFrame) {
                this.totalCorpFrame = totalCorpFrame;
            }

            public void setUnBindUserCount(int unBindUserCount) {
                this.unBindUserCount = unBindUserCount;
            }
        }

        /**
         * Enterprise record nested inside a person entry. It has ten independent fields, with no
         * link back to the person that holds it.
         */
        public static class CorpglInfoBean {

            private String addr;
            private String areaCode;
            /**
             * certify, emailActive, entType and scale are bare ints with no constants or checks
             * here. An unset value reads as 0.
             */
            private int certify;
            private int emailActive;
            private String entCode;
            /**
             * entId appears in the person entry, its department record and this record. The three
             * copies are stored separately, and nothing keeps them equal.
             */
            private String entId;
            private String entName;
            private int entType;
            private String pbxPhone;
            private int scale;

            public String getAddr() {
                return addr;
            }

            public String getAreaCode() {
                return areaCode;
            }

            public int getCertify() {
                return certify;
            }

            public int getEmailActive() {
                return emailActive;
            }

            public String getEntCode() {
                return entCode;
            }

            public String getEntId() {
                return entId;
            }

            public String getEntName() {
                return entName;
            }

            public int getEntType() {
                return entType;
            }

            public String getPbxPhone() {
                return pbxPhone;
            }

            public int getScale() {
                return scale;
            }

            public void setAddr(String addr) {
                this.addr = addr;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            /**
             * Stores any int unchanged. Checking what values are allowed is left to the caller.
             */
            public void setCertify(int certify) {
                this.certify = certify;
            }

            public void setEmailActive(int emailActive) {
                this.emailActive = emailActive;
            }

            public void setEntCode(String entCode) {
                this.entCode = entCode;
            }

            public void setEntId(String entId) {
                this.entId = entId;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public void setEntType(int entType) {
                this.entType = entType;
            }

            public void setPbxPhone(String pbxPhone) {
                this.pbxPhone = pbxPhone;
            }

            public void setScale(int scale) {
                this.scale = scale;
            }
        }
    }
}
