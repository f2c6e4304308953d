package com.talromex.bean;

import java.util.List;

/**
 * phoneEnterList 的回复：绑定手机号所属的各企业。
 */
public class CompanyInfo {

    private List<EnterListBean> enterList;

    public List<EnterListBean> getEnterList() {
        return enterList;
    }

    /** 一个企业。 */
    public static class EnterListBean {
        private String addr;
        private String areaCode;
        private String billPhone;
        private int certify;
        private int emailActive;
        private String entCode;
        private String entId;
        private String entName;
        private String linkPhone;
        private String linkman;
        private String pbxPhone;
        private String prefixCode;
        private int scale;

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
    }
}
