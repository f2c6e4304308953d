package com.talromex.webrtc.model;

/**
 * 信令中的一方：用户 id 与名称（SDP 回调里借用为类型与描述）。
 */
public class MemberInfo {
    public String userId;
    public String userName;
}
