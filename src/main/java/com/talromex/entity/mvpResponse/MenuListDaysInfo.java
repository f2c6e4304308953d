package com.talromex.entity.mvpResponse;

import java.io.Serializable;

/** 语音菜单的生效日（如 周一）。 */
public class MenuListDaysInfo implements Serializable {
    private String value;

    public String getValue() {
        return value;
    }
}
