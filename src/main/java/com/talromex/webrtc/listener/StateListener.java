package com.talromex.webrtc.listener;

/**
 * 通话状态：开始、暂停、停止、恢复、就绪。
 */
public interface StateListener {
    void onCallStart();

    void onCallPaused();

    void onCallStop();

    void onCallResume();

    void onCallReady();
}
