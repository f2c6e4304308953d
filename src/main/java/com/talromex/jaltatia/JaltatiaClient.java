package com.talromex.jaltatia;

import android.content.Context;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;
import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.CallState;
import com.jaltatia.clientservices.call.DTMFType;
import com.jaltatia.clientservices.user.User;

/**
 * 界面使用的SIP电话操作：登录、拨打、接听、挂断、拒接、发送按键
 */
public class JaltatiaClient {

    private JaltatiaClient() {
    }

    /**
     * 用SIP账号登录信令服务器，结果回调给listener，并以 SDKManager.LOGIN_RECEIVER 广播
     */
    public static void loginJaltatia(String address, String port, String domain, boolean useTls, String extension,
                                     String password, Context context, OnLoginListener listener) {
        SDKManager manager = SDKManager.getInstance(context);
        manager.setAccount(address, port, domain, useTls, extension, password);
        manager.setupUserConfiguration();
        manager.login(listener);
    }

    /**
     * 拨打号码；未登录时回调呼叫失败
     */
    public static void makeCall(String number, boolean video, Context context, OnCallListener listener) {
        SDKManager manager = SDKManager.getInstance(context);
        User user = manager.getUser();
        if (user == null || !manager.isUserLoggedIn()) {
            listener.onCallFailed(null, new CallException(CallError.NOT_REGISTERED));
            return;
        }
        CallService callService = user.getCallService();
        Call call = callService.createCall();
        call.setRemoteAddress(number);
        CallWrapper callWrapper = new CallWrapper(call);
        callWrapper.setVideoCall(video);
        manager.addCallWrapper(callWrapper);
        new CallEventRelay(call, callService, listener).attach();
        call.start();
    }

    /**
     * 接听来电；找不到这通电话时回调呼叫失败
     */
    public static void acceptCall(CallWrapper callWrapper, boolean video, Context context, OnCallListener listener) {
        if (callWrapper == null) {
            listener.onCallFailed(null, new CallException(CallError.NOT_FOUND));
            return;
        }
        callWrapper.setVideoCall(video);
        User user = SDKManager.getInstance(context).getUser();
        CallService callService = user == null ? null : user.getCallService();
        new CallEventRelay(callWrapper.getCall(), callService, listener).attach();
        callWrapper.getCall().accept();
    }

    /**
     * 挂断
     */
    public static void handUp(Context context, int callId) {
        SDKManager manager = SDKManager.getInstance(context);
        CallWrapper callWrapper = manager.getCallWrapperByCallId(callId);
        if (callWrapper == null) {
            return;
        }
        manager.removeCallWrapper(callId);
        callWrapper.getCall().end();
    }

    /**
     * 拒接：未接听的来电被拒绝，已接通的电话被挂断
     */
    public static void ignoreCall(Context context, int callId) {
        SDKManager manager = SDKManager.getInstance(context);
        CallWrapper callWrapper = manager.getCallWrapperByCallId(callId);
        if (callWrapper == null) {
            return;
        }
        manager.removeCallWrapper(callId);
        Call call = callWrapper.getCall();
        if (call.isIncoming() && call.getState() == CallState.ALERTING) {
            call.deny(null);
        } else {
            call.end();
        }
    }

    /**
     * 通话中发送按键 0-9、*、#
     */
    public static void sendDTMF(String digit, int callId, Context context) {
        CallWrapper callWrapper = SDKManager.getInstance(context).getCallWrapperByCallId(callId);
        DTMFType type = toDTMFType(digit);
        if (callWrapper == null || type == null) {
            return;
        }
        callWrapper.getCall().sendDTMF(type);
    }

    private static DTMFType toDTMFType(String digit) {
        if ("*".equals(digit)) {
            return DTMFType.STAR;
        }
        if ("#".equals(digit)) {
            return DTMFType.POUND;
        }
        if (digit != null && digit.length() == 1 && digit.charAt(0) >= '0' && digit.charAt(0) <= '9') {
            return DTMFType.values()[digit.charAt(0) - '0'];
        }
        return null;
    }
}
