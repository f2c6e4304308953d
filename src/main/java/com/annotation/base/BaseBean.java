package com.annotation.base;

/**
 * The common part of every MainServlet reply: respCode ("000" ok) and respDesc.
 */
public class BaseBean {
    private String respCode;
    private String respDesc;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }
}
