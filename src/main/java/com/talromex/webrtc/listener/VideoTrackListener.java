package com.talromex.webrtc.listener;

import org.webrtc.VideoTrack;

import java.util.List;

/**
 * 视频会议界面：画面变化，以及成员列表上的操作。
 */
public interface VideoTrackListener {

    /** 主画面与全部画面（含本地）及其用户名。 */
    void onRemoteTracks(VideoTrack mainTrack, List<VideoTrack> tracks, List<String> userIds);

    /** 切换主画面的请求。 */
    void onSessionChanged(String userName, String userId, boolean fromHost);

    /** 成员操作（移出会议）。 */
    void onEvent(String memberId, String userId);
}
