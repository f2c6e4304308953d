/*
 * Plain holder for one person: ten string fields plus a CorpFrameWork department object, each with
 * a getter and setter that store and return values unchanged. The fields are package-private, so
 * classes in com.talromex.bean can also read and write them directly.
 */
package com.talromex.bean;

import com.talromex.entity.CorpFrameWork;

/**
 * 成员实体类
 */
public class Member {
    /**
     * Typed as the entity package's CorpFrameWork rather than either nested department bean in
     * CorphbBean. It stays null until setCorpFrameWork is called.
     */
    CorpFrameWork corpFrameWork;
    String email;
    String entId;
    String mobilePhone;
    String nameJianpin;
    String position;
    String positionLevel;
    String userCode;
    String userId;
    String userName;
    /**
     * userType is a String here, while CorphbBean's person entry holds userType as an int. Copying
     * between the two needs an explicit conversion, for example String.valueOf(3) to give "3".
     */
    String userType;

    public CorpFrameWork getCorpFrameWork() {
        return corpFrameWork;
    }

    public String getEmail() {
        return email;
    }

    public String getEntId() {
        return entId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public String getPosition() {
        return position;
    }

    public String getPositionLevel() {
        return positionLevel;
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

    public String getUserType() {
        return userType;
    }

    public void setCorpFrameWork(CorpFrameWork corpFrameWork) {
        this.corpFrameWork = corpFrameWork;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setNameJianpin(String nameJianpin) {
        this.nameJianpin = nameJianpin;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionLevel(String positionLevel) {
        this.positionLevel = positionLevel;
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

    public void setUserType(String userType) {
        this.userType = userType;
    }

}
