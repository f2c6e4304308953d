package com.talromex.webrtc.listener;

import com.talromex.webrtc.bean.MeetMember;

import java.util.List;

/**
 * 在线成员的接收方（通话管理器持有它）。
 */
public interface MessageListener {

    /** 信令服务器发来的成员列表。 */
    default void onOnlineUsers(List<MeetMember> members) {
    }
}
