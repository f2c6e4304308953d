package com.talromex.webrtc.listener;

import org.json.JSONObject;

/**
 * 通话界面为 CallManager 发送信令（offer、answer、candidate），并接收通话状态。
 */
public interface SignalingApi {

    /** 对方挂断或离开。 */
    void onCallEnd(String userId);

    /** 发送 offer。 */
    void sendRequest(String sdp, String userId, String userName, String role, String param);

    /** 发送 answer。 */
    void sendRequestWithExt(String callType, String targetId, String userId, String userName, String sdp, String type);

    /** 发送 candidate。 */
    void sendOffer(String callType, String targetId, String userId, String userName, JSONObject candidate);

    /** 收到对方的流：主持人画面已连上。 */
    void connect();

    /** 收到对方的流：开始计时。 */
    void disconnect();

    /** 本地摄像头是否开着。 */
    boolean isConnected();

    /** 把某人切为主屏幕。 */
    default void invite(String userId) {
    }
}
