/*
 * Carries three strings, extension, pwdm and switchboard, each read and written only through its
 * accessors. No constructor is declared, so the default one leaves all three null until the
 * setters run.
 */
package com.talromex.entity;

public class LoginMsg {
    private String extension;
    private String pwdm;
    private String switchboard;

    public String getExtension() {
        return extension;
    }

    public String getPwdm() {
        return pwdm;
    }

    public String getSwitchboard() {
        return switchboard;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setPwdm(String pwdm) {
        this.pwdm = pwdm;
    }

    public void setSwitchboard(String switchboard) {
        this.switchboard = switchboard;
    }
}
