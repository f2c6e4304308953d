package com.talromex.webrtc.listener;

/**
 * 在线成员的接收方（通话管理器持有它）。
 */
public interface MessageListener {
}
