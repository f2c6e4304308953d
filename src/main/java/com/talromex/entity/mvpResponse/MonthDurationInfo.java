/*
 * BaseBean subclass carrying three int durations, each with a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MonthDurationInfo extends BaseBean {
    /**
     * No unit is recorded for these values. Each defaults to 0, so an unset value cannot be told
     * apart from a real zero.
     */
    private int packageDurtaion;
    private int callInDuration;
    private int callOutDuration;

    public int getCallInDuration() {
        return callInDuration;
    }

    public int getCallOutDuration() {
        return callOutDuration;
    }

    public int getPackageDurtaion() {
        return packageDurtaion;
    }

    public void setCallInDuration(int callInDuration) {
        this.callInDuration = callInDuration;
    }

    public void setCallOutDuration(int callOutDuration) {
        this.callOutDuration = callOutDuration;
    }

    public void setPackageDurtaion(int packageDurtaion) {
        this.packageDurtaion = packageDurtaion;
    }

}
