/*
 * Response bean wrapping a list of CallInfo records behind a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;
import com.talromex.entity.CallInfo;

import java.util.List;

public class CallList extends BaseBean {

    /**
     * The getter returns this same reference, so a caller's edits change the stored list.
     */
    private List<CallInfo> callList;

    public List<CallInfo> getCallList() {
        return callList;
    }

    public void setCallList(List<CallInfo> callList) {
        this.callList = callList;
    }
}
