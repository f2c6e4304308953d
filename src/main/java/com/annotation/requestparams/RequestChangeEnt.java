package com.annotation.requestparams;

/**
 * The JSON body of a MainServlet request; HttpUtils adds the signature fields.
 */
public class RequestChangeEnt {
    private String command;
    private String bindingPhone;
    private String password;
    private String toEntId;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getBindingPhone() {
        return bindingPhone;
    }

    public void setBindingPhone(String bindingPhone) {
        this.bindingPhone = bindingPhone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToEntId() {
        return toEntId;
    }

    public void setToEntId(String toEntId) {
        this.toEntId = toEntId;
    }
}
