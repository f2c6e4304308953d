package com.talromex.webrtc.listener;

/**
 * 通话的接收方。
 */
public interface CallListener {
}
