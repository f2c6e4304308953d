package com.talromex.cloud.attend;

/**
 * 视频呼叫中对方的状态。
 */
final class MeetingConstants {
    /** 线路忙 */
    static final String BUSY = "busy";
    /** 不在线 */
    static final String OFFLINE = "offline";

    private MeetingConstants() {
    }
}
