package com.annotation.requestparams;

/**
 * The JSON body of a MainServlet request; HttpUtils adds the signature fields.
 */
public class RequestModifyPwdGetCode {
    private String command;
    private String mobilePhone;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
