package com.talromex.webrtc.bean;

import java.io.Serializable;

/**
 * 一个值（在线用户的 userId 等）。
 */
public class ValueHolder implements Serializable {
    private String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
