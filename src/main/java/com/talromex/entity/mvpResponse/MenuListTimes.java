package com.talromex.entity.mvpResponse;

import java.io.Serializable;

/** 语音菜单的生效时段。 */
public class MenuListTimes implements Serializable {
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
