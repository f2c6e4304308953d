/*
 * A person's profile: binding, mobile, office, sip and extension numbers, email, weixin, birthday,
 * sex, position, ids, user type, transfer type, picture, department code and a list of department
 * names. It also holds two nested records. CorpFrameWorkBean carries a dept code and name, an
 * entId and two counts. CorpglInfoBean carries an entId, entName, entType, certify and emailActive
 * flags, a pbxPhone and a scale. Both nested classes are static, can be created without an outer
 * instance, and are linked only through setCorpFrameWork and setCorpglInfo. No class here declares
 * a constructor, so every field starts as null or 0 and is filled through setters.
 */
package com.talromex.entity;

import java.util.List;

public class PersonInfoBean {

    private String bindingPhone;
    private String birthday;
    private CorpFrameWorkBean corpFrameWork;
    private CorpglInfoBean corpglInfo;
    /**
     * This deptCode is independent of the deptCode inside CorpFrameWorkBean, and setting one never
     * updates the other.
     */
    private String deptCode;
    private String email;
    /**
     * entId appears here, in CorpFrameWorkBean and in CorpglInfoBean, and nothing in this code
     * keeps the three equal.
     */
    private String entId;
    private String extNo;
    private String mobilePhone;
    /**
     * The three mobile fields are separate values with no ordering or de-duplication, so the same
     * number may be stored in more than one of them.
     */
    private String mobilePhone2;
    private String mobilePhone3;
    private String officePhone;
    private String position;
    /**
     * sex is an int that reads 0 when unset. This class assigns no meaning to particular values.
     */
    private int sex;
    private String sipPhone;
    /**
     * transferType is held as a String while userType is an int, so the two cannot be compared
     * without a conversion.
     */
    private String transferType;
    private String userId;
    private String userName;
    private String userPic;
    private int userType;
    private String weixin;
    /**
     * The department name list is stored and returned by reference and is null until set.
     */
    private List<String> departmentNameList;

    public String getBindingPhone() {
        return bindingPhone;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Returns null until setCorpFrameWork runs, so reading a nested field such as the dept name
     * needs a null check first.
     */
    public CorpFrameWorkBean getCorpFrameWork() {
        return corpFrameWork;
    }

    public void setCorpFrameWork(CorpFrameWorkBean corpFrameWork) {
        this.corpFrameWork = corpFrameWork;
    }

    /**
     * Returns null until setCorpglInfo runs. The entity name and pbxPhone are only reachable
     * through this object.
     */
    public CorpglInfoBean getCorpglInfo() {
        return corpglInfo;
    }

    public void setCorpglInfo(CorpglInfoBean corpglInfo) {
        this.corpglInfo = corpglInfo;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEntId() {
        return entId;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public String getExtNo() {
        return extNo;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMobilePhone2() {
        return mobilePhone2;
    }

    public void setMobilePhone2(String mobilePhone2) {
        this.mobilePhone2 = mobilePhone2;
    }

    public String getMobilePhone3() {
        return mobilePhone3;
    }

    public void setMobilePhone3(String mobilePhone3) {
        this.mobilePhone3 = mobilePhone3;
    }

    public String getOfficePhone() {
        return officePhone;
    }

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Returns the stored int unchanged, 0 if setSex was never called.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSipPhone() {
        return sipPhone;
    }

    public void setSipPhone(String sipPhone) {
        this.sipPhone = sipPhone;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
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

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * Returns the stored int unchanged. The class does no range check on it.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    /**
     * Returns the same list object that was passed to setDepartmentNameList, so edits to it are
     * shared.
     */
    public List<String> getDepartmentNameList() {
        return departmentNameList;
    }

    public void setDepartmentNameList(List<String> departmentNameList) {
        this.departmentNameList = departmentNameList;
    }

    /**
     * Department record nested in the profile. It can be built and filled on its own and then
     * attached with setCorpFrameWork.
     */
    public static class CorpFrameWorkBean {

        private String deptCode;
        private String deptName;
        private String entId;
        /**
         * totalCorpFrame and unBindUserCount are plain ints with no bounds check. A negative value
         * is stored as given, and an unset one reads 0.
         */
        private int totalCorpFrame;
        private int unBindUserCount;

        public String getDeptCode() {
            return deptCode;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public int getTotalCorpFrame() {
            return totalCorpFrame;
        }

        public void setTotalCorpFrame(int totalCorpFrame) {
            this.totalCorpFrame = totalCorpFrame;
        }

        public int getUnBindUserCount() {
            return unBindUserCount;
        }

        public void setUnBindUserCount(int unBindUserCount) {
            this.unBindUserCount = unBindUserCount;
        }
    }

    /**
     * Entity record nested in the profile. It is attached with setCorpglInfo and is otherwise
     * unrelated to CorpFrameWorkBean.
     */
    public static class CorpglInfoBean {

        /**
         * certify, emailActive, entType and scale are ints that read 0 when unset. This class
         * gives none of them a meaning.
         */
        private int certify;
        private int emailActive;
        private String entId;
        private String entName;
        private int entType;
        /**
         * pbxPhone is a String, so leading zeros or symbols in the value are kept as given.
         */
        private String pbxPhone;
        private int scale;

        public int getCertify() {
            return certify;
        }

        public void setCertify(int certify) {
            this.certify = certify;
        }

        public int getEmailActive() {
            return emailActive;
        }

        public void setEmailActive(int emailActive) {
            this.emailActive = emailActive;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public int getEntType() {
            return entType;
        }

        public void setEntType(int entType) {
            this.entType = entType;
        }

        public String getPbxPhone() {
            return pbxPhone;
        }

        public void setPbxPhone(String pbxPhone) {
            this.pbxPhone = pbxPhone;
        }

        public int getScale() {
            return scale;
        }

        public void setScale(int scale) {
            this.scale = scale;
        }
    }
}
