/*
 * Holds one enterprise directory member: identity and enterprise/department keys, several phone
 * numbers with integer class codes, SIP registration and relay settings, feature status codes,
 * card and profile details, and list-state flags such as checked and online. A member can point to
 * its department (CorpFrameWork) and its enterprise record (CorpglInfo), so serializing a member
 * also serializes those objects. CorpFrameWork.setCheckedByUserList reads each member's checked
 * flag to derive the department's own. Apart from accessors, equals is the only behavior. Many
 * constructors fill different subsets of fields and leave the rest at null, 0 or the declared
 * defaults.
 */
package com.talromex.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class CorphbInfo implements Serializable {
    /**
     * Fixed serial id. Changing it makes previously serialized members fail to deserialize.
     */
    private static final long serialVersionUID = -5298502597631290993L;
    private Long id;
    /*企业用户*/
    private String userId;	//用户标识
    private String userName;	//用户名称
    private int userType;	//用户类型
    private String mobilePhone;    //移动电话
    private String mobilePhone2;    //备用电话
    private String mobilePhone3;    //第三个电话
    /**
     * order is a String. If it is compared as text, "10" orders before "9".
     */
    private String order;    //用户排序
    /**
     * These class ints default to 0 unless the full constructor or a setter supplies them.
     * mobilePhone3 has no matching class field.
     */
    private int mobileClass;    //类型
    private int mobile2Class;
    private int officePhoneClass;
    private int extClass;
    private String nameJianpin;
    private String officePhone;
    private String extNo;
    private String position;
    private String deptCode;
    private String deptName;	//部门名称
    private String email;
    private String entId;    //企业标识
    /**
     * These four public fields have no accessors and are used directly. addr is separate storage
     * from address, and weixin from wx; nothing here copies one into the other.
     */
    public String cardUrl;
    public String shareImage;
    public String weixin;
    public String addr;
    /**
     * localUserId is set independently of userId; equals looks only at userId.
     */
    private String localUserId;    //用户Id

    /**
     * bindingPhone is one of the four fields equals compares. It is set by two of the constructors
     * and by setBindingPhone.
     */
    private String bindingPhone;
    private String initial;
    private int drawableResourse;
    private String firstChar;//名字首字母拼音
    /**
     * SIP values are kept as given. Ports are Strings, so no numeric range check happens here.
     */
    private String sipAccount;
    private String sipPwd;
    private String sipDomain;
    private String sipPhone;
    private String siptcp2udpIp;
    private String siptcp2udpPort;
    private String siptcp2udpPublicIp;
    private String siptcp2udpPublicPort;
    /**
     * Status ints default to 0. extStatus is a String, unlike the other status fields.
     */
    private int messageStatus;    //短信状态
    private int recordStatus;    //通话录音状态
    private int callBackStatus;    //回拨状态
    private int hookMessageStatus;//挂机短信状态
    private int videoStatus;    //视频状态
    private String extStatus;    //分机状态
    private int userStatus;
    private int cardStatus;
    private String company;
    private String fax;
    private String webSite;
    private String pbxPhone;
    private String birthday;
    private String address;
    private String postCode;
    private String wx;
    private String entName;
    private String voiceName;
    private String pinYinName;
    private String transferType; // 呼叫转移类型
    /**
     * Defaults to OTHER_SEX (-1), not 0, so a member whose sex was never set reads -1. Referencing
     * the constant before its declaration is legal because it is a compile-time constant.
     */
    private int sex = OTHER_SEX;

    /**
     * 未知性别
     */
    public static final int OTHER_SEX = -1;

    /**
     * Starts false. It is set by setChecked and by the two constructors that take an isChecked
     * argument, and read through isChecked().
     */
    private boolean Checked = false;
    private boolean isOnline = false; // 用户是否上线
    private String userPic;
    /**
     * positionLevel starts at POSITION_LEVEL_NORMAL (1) and type at TYPE_DEFAULT (1). Among the
     * constructors, only the (userName, type) one overrides type.
     */
    private int positionLevel = POSITION_LEVEL_NORMAL;
    public static final int POSITION_LEVEL_NORMAL = 1;
    private int type = TYPE_DEFAULT;
    public static final int TYPE_DEFAULT = 1;
    // 是否有通话记录
    private boolean hasCallList;

    private String memberId;

    /**
     * Back-reference to a department, whose userList may in turn contain this member. Java
     * serialization writes each object once per stream, so such a cycle round-trips to the same
     * shared instances.
     */
    private CorpFrameWork corpFrameWork;
    private CorpglInfo corpglInfo;
    private List<String> departmentNameList;
    /**
     * Sets exactly the twenty fields passed in; deptName, bindingPhone, firstChar and the rest
     * stay at their defaults. The parameter order differs from the field order: userId is the
     * seventh argument and mobilePhone the eleventh. Positional calls must follow this list, not
     * the field layout.
     */
    public CorphbInfo(Long id, String order, int mobileClass, int mobile2Class, int officePhoneClass, int extClass, String userId, String nameJianpin, String officePhone, String extNo, String mobilePhone,
                      String mobilePhone2, String userName, String position, String deptCode, String email, String entId, int userType, String mobilePhone3, String localUserId) {
        this.id = id;
        this.userId = userId;
        this.userName = userName;
        this.userType = userType;
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.mobilePhone3 = mobilePhone3;
        this.order = order;
        this.mobileClass = mobileClass;
        this.mobile2Class = mobile2Class;
        this.officePhoneClass = officePhoneClass;
        this.extClass = extClass;
        this.nameJianpin = nameJianpin;
        this.officePhone = officePhone;
        this.extNo = extNo;
        this.position = position;
        this.deptCode = deptCode;
        this.email = email;
        this.entId = entId;
        this.localUserId = localUserId;
    }
    

    /**
     * Returns true for the same reference. Otherwise it requires the exact class CorphbInfo, so a
     * subclass instance never equals a base instance. It then compares bindingPhone, mobilePhone,
     * extNo and userId with Objects.equals, where null matches null. Example: two members with
     * userId "u1", mobilePhone "m1" and both extNo and bindingPhone null are equal even if their
     * names differ. Setting extNo "801" on one makes them unequal. All other fields, including id
     * and localUserId, are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CorphbInfo.class != o.getClass()) return false;

        CorphbInfo corphbInfo = (CorphbInfo) o;
        return Objects.equals(bindingPhone, corphbInfo.bindingPhone)
                && Objects.equals(mobilePhone, corphbInfo.mobilePhone)
                && Objects.equals(extNo, corphbInfo.extNo) && Objects.equals(userId, corphbInfo.userId);
    }

    public String getAddress() {
        return address;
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

    public String getCompany() {
        return company;
    }

    public CorpFrameWork getCorpFrameWork() {
        return corpFrameWork;
    }

    public CorpglInfo getCorpglInfo() {
        return corpglInfo;
    }

    public List<String> getDepartmentNameList() {
        return departmentNameList;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public String getDeptName() {
        return deptName;
    }

    public int getDrawableResourse() {
        return drawableResourse;
    }

    public String getEmail() {
        return email;
    }

    public String getEntId() {
        return entId;
    }

    public String getEntName() {
        return entName;
    }

    public int getExtClass() {
        return extClass;
    }

    public String getExtNo() {
        return extNo;
    }

    public String getExtStatus() {
        return extStatus;
    }

    public String getFax() {
        return fax;
    }

    public String getFirstChar() {
        return firstChar;
    }

    /**
     * Reads homePhone, which is declared further down; field position does not affect access.
     */
    public String getHomePhone() {
        return homePhone;
    }

    public int getHookMessageStatus() {
        return hookMessageStatus;
    }

    public String getInitial() {
        return initial;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public String getMemberId() {
        return memberId;
    }

    public int getMessageStatus() {
        return messageStatus;
    }

    public int getMobile2Class() {
        return mobile2Class;
    }

    public int getMobileClass() {
        return mobileClass;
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

    public String getOfficePhone() {
        return officePhone;
    }

    public int getOfficePhoneClass() {
        return officePhoneClass;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public String getPinYinName() {
        return pinYinName;
    }

    public String getPosition() {
        return position;
    }

    public int getPositionLevel() {
        return positionLevel;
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

    public String getSipAccount() {
        return sipAccount;
    }

    public String getSipDomain() {
        return sipDomain;
    }

    public String getSipPhone() {
        return sipPhone;
    }

    public String getSipPwd() {
        return sipPwd;
    }

    public String getSiptcp2udpIp() {
        return siptcp2udpIp;
    }

    public String getSiptcp2udpPort() {
        return siptcp2udpPort;
    }

    public String getSiptcp2udpPublicIp() {
        return siptcp2udpPublicIp;
    }

    public String getSiptcp2udpPublicPort() {
        return siptcp2udpPublicPort;
    }

    public String getTransferType() {
        return transferType;
    }

    public int getType() {
        return type;
    }

    /**
     * Reads userCode, declared near the end of the class alongside homePhone.
     */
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

    public int getUserType() {
        return userType;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getWebSite() {
        return webSite;
    }

    public String getWx() {
        return wx;
    }

    /**
     * Returns the Checked field, the one setChecked and the isChecked constructors write.
     */
    public boolean isChecked() {
        return Checked;
    }

    public boolean isHasCallList() {
        return hasCallList;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCorpFrameWork(CorpFrameWork corpFrameWork) {
        this.corpFrameWork = corpFrameWork;
    }

    public void setCorpglInfo(CorpglInfo corpglInfo) {
        this.corpglInfo = corpglInfo;
    }

    public void setDepartmentNameList(List<String> departmentNameList) {
        this.departmentNameList = departmentNameList;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setDrawableResourse(int drawableResourse) {
        this.drawableResourse = drawableResourse;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setExtClass(int extClass) {
        this.extClass = extClass;
    }

    public void setExtNo(String extNo) {
        this.extNo = extNo;
    }

    public void setExtStatus(String extStatus) {
        this.extStatus = extStatus;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setFirstChar(String firstChar) {
        this.firstChar = firstChar;
    }

    public void setHasCallList(boolean hasCallList) {
        this.hasCallList = hasCallList;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setHookMessageStatus(int hookMessageStatus) {
        this.hookMessageStatus = hookMessageStatus;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    public void setMobile2Class(int mobile2Class) {
        this.mobile2Class = mobile2Class;
    }

    public void setMobileClass(int mobileClass) {
        this.mobileClass = mobileClass;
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

    public void setOfficePhone(String officePhone) {
        this.officePhone = officePhone;
    }

    public void setOfficePhoneClass(int officePhoneClass) {
        this.officePhoneClass = officePhoneClass;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPbxPhone(String pbxPhone) {
        this.pbxPhone = pbxPhone;
    }

    public void setPinYinName(String pinYinName) {
        this.pinYinName = pinYinName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionLevel(int positionLevel) {
        this.positionLevel = positionLevel;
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

    public void setSipAccount(String sipAccount) {
        this.sipAccount = sipAccount;
    }

    public void setSipDomain(String sipDomain) {
        this.sipDomain = sipDomain;
    }

    public void setSipPhone(String sipPhone) {
        this.sipPhone = sipPhone;
    }

    public void setSipPwd(String sipPwd) {
        this.sipPwd = sipPwd;
    }

    public void setSiptcp2udpIp(String siptcp2udpIp) {
        this.siptcp2udpIp = siptcp2udpIp;
    }

    public void setSiptcp2udpPort(String siptcp2udpPort) {
        this.siptcp2udpPort = siptcp2udpPort;
    }

    public void setSiptcp2udpPublicIp(String siptcp2udpPublicIp) {
        this.siptcp2udpPublicIp = siptcp2udpPublicIp;
    }

    public void setSiptcp2udpPublicPort(String siptcp2udpPublicPort) {
        this.siptcp2udpPublicPort = siptcp2udpPublicPort;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    /**
     * homePhone and userCode are ordinary instance fields. They are null unless set through
     * setHomePhone or setUserCode, since no constructor assigns them.
     */
    private String homePhone; // 家庭电话
    private String userCode; // 用户编码

    /**
     * Sets only firstChar. The explicit super() call is the same Object constructor call Java
     * inserts anyway.
     */
    public CorphbInfo(String firstChar) {
        super();
        this.firstChar = firstChar;
    }

    /**
     * Java generates no default constructor once others exist, so this explicit one is what allows
     * new CorphbInfo(). All fields keep their declared defaults, including sex -1 and type 1.
     */
    public CorphbInfo() {
    }

    /**
     * Leaves userId, mobilePhone and extNo null. Equality between two such members then rests on
     * bindingPhone alone.
     */
    public CorphbInfo(String bindingPhone, String userName, String firstChar,
                      boolean isChecked) {
        super();
        this.bindingPhone = bindingPhone;
        this.userName = userName;
        this.firstChar = firstChar;
        this.Checked = isChecked;
    }

    /**
     * Fills three of the four equality fields; extNo stays null, so equals compares userId,
     * bindingPhone and mobilePhone.
     */
    public CorphbInfo(String userId, String bindingPhone, String mobilePhone,
                      String userName, String userPic, boolean isChecked) {
        super();
        this.userId = userId;
        this.bindingPhone = bindingPhone;
        this.mobilePhone = mobilePhone;
        this.userName = userName;
        this.userPic = userPic;
        this.Checked = isChecked;
    }

    /**
     * Leaves userId, bindingPhone and extNo null. Two members built this way are equal whenever
     * mobilePhone matches, even if mobilePhone2 differs, because equals ignores mobilePhone2.
     */
    public CorphbInfo(String mobilePhone, String mobilePhone2, String userName) {
        super();
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.userName = userName;
    }

    /**
     * Same equality outcome as the previous constructor: mobilePhone2 and mobilePhone3 take no
     * part in equals.
     */
    public CorphbInfo(String mobilePhone, String mobilePhone2,
                      String mobilePhone3, String userName) {
        super();
        this.mobilePhone = mobilePhone;
        this.mobilePhone2 = mobilePhone2;
        this.mobilePhone3 = mobilePhone3;
        this.userName = userName;
    }

    /**
     * Only mobilePhone and userName are set, so equality depends on mobilePhone alone while the
     * other three compared fields stay null.
     */
    public CorphbInfo(String mobilePhone, String userName) {
        super();
        this.mobilePhone = mobilePhone;
        this.userName = userName;
    }

    /**
     * The only constructor that replaces TYPE_DEFAULT. Example: new CorphbInfo("A", 2) yields type
     * 2 while positionLevel stays 1 and sex stays -1.
     */
    public CorphbInfo(String userName, int type) {
        this.userName = userName;
        this.type = type;
    }


}
