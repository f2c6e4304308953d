/*
 * Holds a response's code, description, two serial ids, a time cost and a user count, with plain
 * getters and setters and no checks.
 */
package com.talromex.bean;

public class UpdateNumberBean {

    private String respCode;
    private String respDesc;
    /**
     * respSerialId and serialId are stored separately, and nothing here checks that they match.
     */
    private String respSerialId;
    private String serialId;
    /**
     * No unit is recorded for timeCost. Both it and userTotalCount read 0 when unset, which cannot
     * be told apart from a real zero. userTotalCount is a long, so it holds counts past the int
     * limit of 2147483647.
     */
    private int timeCost;
    private long userTotalCount;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public String getRespSerialId() {
        return respSerialId;
    }

    public String getSerialId() {
        return serialId;
    }

    public int getTimeCost() {
        return timeCost;
    }

    public long getUserTotalCount() {
        return userTotalCount;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public void setRespSerialId(String respSerialId) {
        this.respSerialId = respSerialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setTimeCost(int timeCost) {
        this.timeCost = timeCost;
    }

    public void setUserTotalCount(long userTotalCount) {
        this.userTotalCount = userTotalCount;
    }
}
