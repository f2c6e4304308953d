package com.talromex.jaltatia;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;

/**
 * 一通电话的事件：CallListener中界面用到的事件，加上CallServiceListener的创建与移除
 */
public interface OnCallListener {

    void onCallCreated(CallService callService, Call call);

    void onCallRemoved(CallService callService, Call call);

    void onCallEstablished(Call call);

    void onCallRemoteAlerting(Call call, boolean earlyMedia);

    void onCallStarted(Call call);

    void onCallHeld(Call call);

    void onCallUnheld(Call call);

    void onCallHeldRemotely(Call call);

    void onCallUnheldRemotely(Call call);

    void onCallJoined(Call call);

    void onCallQueued(Call call);

    void onCallFailed(Call call, CallException exception);

    void onCallEnded(Call call, boolean redirected);

    void onCallIgnored(Call call);

    void onCallDenied(Call call);

    void onCallServiceAvailable(Call call);

    void onCallServiceUnavailable(Call call);

    void onCallCapabilitiesChanged(Call call);
}
