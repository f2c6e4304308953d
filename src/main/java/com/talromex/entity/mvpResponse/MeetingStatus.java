/*
 * BaseBean subclass carrying a conferenceStatus string through a getter and a setter.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

public class MeetingStatus extends BaseBean {

    String conferenceStatus;

    public String getConferenceStatus() {
        return conferenceStatus;
    }

    public void setConferenceStatus(String conferenceStatus) {
        this.conferenceStatus = conferenceStatus;
    }
}
