package com.talromex.jaltatia;

import com.jaltatia.clientservices.call.Call;

/**
 * 一通SIP电话，按callId保存在SDKManager中
 */
public class CallWrapper {

    private final Call call;
    private boolean videoCall;

    public CallWrapper(Call call) {
        this.call = call;
    }

    public Call getCall() {
        return call;
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }
}
