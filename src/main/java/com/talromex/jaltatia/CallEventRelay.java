package com.talromex.jaltatia;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallListener;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallServiceListener;
import com.jaltatia.clientservices.call.VideoChannel;

import java.util.List;

/**
 * 把SDK的通话事件与通话服务事件转给界面的OnCallListener；通话被移除后自行注销
 */
class CallEventRelay implements CallListener, CallServiceListener {

    private final Call call;
    private final CallService callService;
    private final OnCallListener listener;

    CallEventRelay(Call call, CallService callService, OnCallListener listener) {
        this.call = call;
        this.callService = callService;
        this.listener = listener;
    }

    /** 开始接收这通电话的事件 */
    void attach() {
        call.addListener(this);
        if (callService != null) {
            callService.addListener(this);
        }
    }

    @Override
    public void onCallCreated(CallService service, Call created) {
        if (created == call) {
            listener.onCallCreated(service, created);
        }
    }

    @Override
    public void onCallRemoved(CallService service, Call removed) {
        if (removed == call) {
            listener.onCallRemoved(service, removed);
            service.removeListener(this);
            call.removeListener(this);
        }
    }

    @Override
    public void onCallServiceCapabilityChanged(CallService service) {
    }

    @Override
    public void onIncomingCall(CallService service, Call incoming) {
    }

    @Override
    public void onUndeliveredCall(CallService service, Call undelivered) {
    }

    @Override
    public void onCallEstablished(Call call) {
        listener.onCallEstablished(call);
    }

    @Override
    public void onCallRemoteAlerting(Call call, boolean earlyMedia) {
        listener.onCallRemoteAlerting(call, earlyMedia);
    }

    @Override
    public void onCallAudioMuteStatusChanged(Call call, boolean muted) {
    }

    @Override
    public void onCallConferenceStatusChanged(Call call, boolean isConference) {
    }

    @Override
    public void onCallRemoteAddressChanged(Call call, String remoteAddress, String address) {
    }

    @Override
    public void onCallHeldRemotely(Call call) {
        listener.onCallHeldRemotely(call);
    }

    @Override
    public void onCallUnheldRemotely(Call call) {
        listener.onCallUnheldRemotely(call);
    }

    @Override
    public void onCallHeld(Call call) {
        listener.onCallHeld(call);
    }

    @Override
    public void onCallUnheld(Call call) {
        listener.onCallUnheld(call);
    }

    @Override
    public void onCallVideoRemovedRemotely(Call call, VideoChannel removedChannel) {
    }

    @Override
    public void onCallVideoChannelsUpdated(Call call, List<VideoChannel> videoChannels) {
    }

    @Override
    public void onCallCapabilitiesChanged(Call call) {
        listener.onCallCapabilitiesChanged(call);
    }

    @Override
    public void onCallServiceAvailable(Call call) {
        listener.onCallServiceAvailable(call);
    }

    @Override
    public void onCallQueued(Call call) {
        listener.onCallQueued(call);
    }

    @Override
    public void onCallRedirected(Call call) {
    }

    @Override
    public void onCallServiceUnavailable(Call call) {
        listener.onCallServiceUnavailable(call);
    }

    @Override
    public void onCallFailed(Call call, CallException exception) {
        listener.onCallFailed(call, exception);
    }

    @Override
    public void onCallEnded(Call call, boolean redirected) {
        listener.onCallEnded(call, redirected);
    }

    @Override
    public void onCallStarted(Call call) {
        listener.onCallStarted(call);
    }

    @Override
    public void onCallJoined(Call call) {
        listener.onCallJoined(call);
    }

    @Override
    public void onCallIgnored(Call call) {
        listener.onCallIgnored(call);
    }

    @Override
    public void onCallDenied(Call call) {
        listener.onCallDenied(call);
    }

    @Override
    public void onCallIncomingVideoAddRequestReceived(Call call) {
    }

    @Override
    public void onCallIncomingVideoAddRequestAccepted(Call call, VideoChannel channel) {
    }

    @Override
    public void onCallIncomingVideoAddRequestDenied(Call call) {
    }

    @Override
    public void onCallIncomingVideoAddRequestTimedout(Call call) {
    }
}
