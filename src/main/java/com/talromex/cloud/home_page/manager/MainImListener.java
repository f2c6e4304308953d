package com.talromex.cloud.home_page.manager;

import com.google.gson.Gson;
import com.talromex.http.RequestSender;
import com.talromex.webrtc.bean.VideoMeetInviteInfo;
import com.talromex.webrtc.bean.VideoOfferBean;

import chat.im.listener.ConnectionListener;
import chat.im.listener.VideoInviteListener;

/**
 * 首页与IM服务器：连上后上线并开始心跳，断开时提示，收到的视频邀请交给首页打开邀请界面。
 */
class MainImListener implements ConnectionListener, VideoInviteListener {

    final MainMessageHandler handler;
    final String userId;

    MainImListener(MainMessageHandler handler, String userId) {
        this.handler = handler;
        this.userId = userId;
    }

    @Override
    public void onConnected() {
        RequestSender.sendOnline(userId, "android", "");
        handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public void onDisconnected() {
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onConnectError() {
        handler.obtainMessage(2).sendToTarget();
    }

    @Override
    public void onMeetingInvite(String json) {
        handler.obtainMessage(4, new Gson().fromJson(json, VideoMeetInviteInfo.class)).sendToTarget();
    }

    @Override
    public void onVideoOffer(String json) {
        handler.obtainMessage(3, new Gson().fromJson(json, VideoOfferBean.class)).sendToTarget();
    }
}
