package com.annotation.requestparams;

/**
 * The JSON body of a MainServlet request; HttpUtils adds the signature fields.
 */
public class RequestModifyPwd {
    private String command;
    private String password;
    private String msgCode;
    private String msgToken;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgToken() {
        return msgToken;
    }

    public void setMsgToken(String msgToken) {
        this.msgToken = msgToken;
    }
}
