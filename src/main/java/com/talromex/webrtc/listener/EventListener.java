package com.talromex.webrtc.listener;

/**
 * 会议管理器。
 */
public interface EventListener {
}
