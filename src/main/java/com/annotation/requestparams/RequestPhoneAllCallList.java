package com.annotation.requestparams;

/**
 * The JSON body of a MainServlet request; HttpUtils adds the signature fields.
 */
public class RequestPhoneAllCallList {
    private String command;
    private String phone;
    private int pageNum;
    private int pageSize;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
