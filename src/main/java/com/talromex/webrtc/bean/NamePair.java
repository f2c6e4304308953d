package com.talromex.webrtc.bean;

import java.io.Serializable;

/**
 * 被邀请人：用户 id 与姓名。
 */
public class NamePair implements Serializable {
    private final String id;
    private final String name;

    public NamePair(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
