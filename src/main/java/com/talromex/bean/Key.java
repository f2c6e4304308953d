package com.talromex.bean;

import java.io.Serializable;

/** 语音菜单里的一个按键。 */
public class Key implements Serializable {
    private String id;
    private String pid;
    private String key;
    private String name;
    private String value;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
