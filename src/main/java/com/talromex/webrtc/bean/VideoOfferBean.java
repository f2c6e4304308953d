package com.talromex.webrtc.bean;

/**
 * 一对一视频的呼叫：与会议邀请同样交给接听界面。
 */
public class VideoOfferBean extends VideoMeetInviteInfo {
}
