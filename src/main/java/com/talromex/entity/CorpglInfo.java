/*
 * Holds one enterprise-level record: identifiers, name, address, contact and billing phones, a
 * prefix code, and integer codes for certification, email activation, type and scale. It has only
 * field accessors, with no validation and no derived values. Ints read 0 and strings read null
 * until set. CorphbInfo holds one of these through its corpglInfo field.
 */
package com.talromex.entity;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so the JVM computes one from the class structure.
 * Adding, removing or retyping a field changes that value, and data serialized with the earlier
 * shape then fails to deserialize.
 */
public class CorpglInfo implements Serializable {
    private String areaCode; // 区域号码
    private String addr; // 企业地址
    private String billPhone; // 账单联系号码
    private String entCode; // 企业编码
    private String entId; // 企业ID
    private String linkman; // 企业联系人
    private String linkPhone; // 企业联系人号码
    private String prefixCode; // 企业前缀
    private String entName; // 企业名称
    /**
     * The meaning of each int code is not defined in this class; any value is accepted, and 0 is
     * what an unset record reports.
     */
    private int certify; // 企业认证
    private int emailActive;
    private int entType; // 企业类型
    private int scale;
    /**
     * pbxPhone is independent of CorphbInfo.pbxPhone; the two are never synchronized here.
     */
    private String pbxPhone;

    public String getAddr() {
        return addr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getBillPhone() {
        return billPhone;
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

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getLinkman() {
        return linkman;
    }

    public String getPbxPhone() {
        return pbxPhone;
    }

    public String getPrefixCode() {
        return prefixCode;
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

    public void setBillPhone(String billPhone) {
        this.billPhone = billPhone;
    }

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

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public void setPbxPhone(String pbxPhone) {
        this.pbxPhone = pbxPhone;
    }

    public void setPrefixCode(String prefixCode) {
        this.prefixCode = prefixCode;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }
}
