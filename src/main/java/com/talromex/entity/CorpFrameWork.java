/*
 * Holds one department node of an enterprise directory: its code, name and parent code, the
 * enterprise it belongs to, optional contact and address details, counters and download progress,
 * plus a list of CorphbInfo members. The class keeps no child references; nodes relate only
 * through a parentCode string matching another node's deptCode. Apart from plain accessors,
 * setCheckedByUserList is the one computed method: it derives this node's checked flag from its
 * members. It must therefore run after userList is set, and again whenever a member's check state
 * changes.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;

public class CorpFrameWork implements Serializable {
    /**
     * Fixed serial id. Changing it makes instances serialized under the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1675152498037858271L;

    public CorpFrameWork() {
    }

    /**
     * id and userId have no access modifier, so code in the same package can read and write them
     * directly as well as through the accessors.
     */
    Long id;
    private String deptCode;
    private String deptName;
    private String parentCode;
    private String entId;
    String userId;

    /**
     * The constructor and setUserList store the caller's list reference as is, so later changes to
     * that list show up here. For serialization the list implementation itself must be
     * Serializable, and so must each CorphbInfo in it.
     */
    private List<CorphbInfo> userList;

    private boolean isAutoLoadContact;

    private boolean Checked;
    private boolean canManager;
    /**
     * The flag read by isChecked() and written by both setChecked and setCheckedByUserList; it
     * starts false.
     */
    private boolean isChecked = false;
    private boolean hasSubDepartment = false;
    private String downloadUrl;
    // 是否正在下载
    private boolean downloading;
    private boolean isDownloadFailure;
    private boolean isFinishInsert;
    // 下载速率
    private int rate;
    /**
     * Defaults to CORP_FRAMEWORK_TYPE_DEFAULT (0). Using the constant before its declaration is
     * legal because it is a compile-time constant.
     */
    private int corpFrameWorkType = CORP_FRAMEWORK_TYPE_DEFAULT;
    public static final int CORP_FRAMEWORK_TYPE_DEFAULT = 0;

    private String deptPhone;
    private int totalCorpFrame;
    // 员工(用户)联系人总数
    private int userCount;
    private int unBindUserCount;
    private String deptAddr;
    private String linkMan;
    private String phonenum;//联系人联系电话
    /**
     * id and userId stay null with this constructor.
     */
    public CorpFrameWork(String deptCode, String deptName,
                         String parentCode, List<CorphbInfo> userList,
                         String entId) {
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.parentCode = parentCode;
        this.userList = userList;
        this.entId = entId;
    }

    /**
     * userList stays null here, so setUserList must be called before setCheckedByUserList.
     */
    public CorpFrameWork(String deptCode, String deptName, String parentCode,
                         String entId, Long id, String userId) {
        this.deptCode = deptCode;
        this.deptName = deptName;
        this.parentCode = parentCode;
        this.entId = entId;
        this.id = id;
        this.userId = userId;
    }

    public int getCorpFrameWorkType() {
        return corpFrameWorkType;
    }

    public String getDeptAddr() {
        return deptAddr;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptPhone() {
        return deptPhone;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEntId() {
        return entId;
    }

    public Long getId() {
        return id;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public int getRate() {
        return rate;
    }

    public int getTotalCorpFrame() {
        return totalCorpFrame;
    }

    public int getUnBindUserCount() {
        return unBindUserCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getUserId() {
        return userId;
    }

    public List<CorphbInfo> getUserList() {
        return userList;
    }

    public boolean isAutoLoadContact() {
        return isAutoLoadContact;
    }

    public boolean isCanManager() {
        return canManager;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isDownloadFailure() {
        return isDownloadFailure;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isFinishInsert() {
        return isFinishInsert;
    }

    public boolean isHasSubDepartment() {
        return hasSubDepartment;
    }

    public void setAutoLoadContact(boolean isAutoLoadContact) {
        this.isAutoLoadContact = isAutoLoadContact;
    }

    public void setCanManager(boolean canManager) {
        this.canManager = canManager;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Scans members in list order and stops at the first checked one. Example: with three members
     * where only the second is checked, the flag becomes true after two checks. A null userList
     * makes the for-each throw NullPointerException.
     */
    public void setCheckedByUserList() {
        for (CorphbInfo corpHbInfo : userList) {
            if (corpHbInfo.isChecked()) {
                isChecked = true;
                return;
            }
        }
        // Reached only when no member is checked, including an empty list, so an earlier true is
        // cleared.
        isChecked = false;
    }

    public void setCorpFrameWorkType(int corpFrameWorkType) {
        this.corpFrameWorkType = corpFrameWorkType;
    }

    public void setDeptAddr(String deptAddr) {
        this.deptAddr = deptAddr;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDeptPhone(String deptPhone) {
        this.deptPhone = deptPhone;
    }

    public void setDownloadFailure(boolean downloadFailure) {
        isDownloadFailure = downloadFailure;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setFinishInsert(boolean finishInsert) {
        isFinishInsert = finishInsert;
    }

    public void setHasSubDepartment(boolean hasSubDepartment) {
        this.hasSubDepartment = hasSubDepartment;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setTotalCorpFrame(int totalCorpFrame) {
        this.totalCorpFrame = totalCorpFrame;
    }

    public void setUnBindUserCount(int unBindUserCount) {
        this.unBindUserCount = unBindUserCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserList(List<CorphbInfo> userList) {
        this.userList = userList;
    }
}
