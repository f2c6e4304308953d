package com.talromex.webrtc.listener;

/**
 * 视频邀请界面（通话管理器持有它）。
 */
public interface SignalListener {
}
