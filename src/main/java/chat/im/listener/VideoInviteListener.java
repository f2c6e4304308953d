package chat.im.listener;

/**
 * IM服务器推来的视频邀请（JSON）
 */
public interface VideoInviteListener {

    /** 多方视频会议邀请（VideoMeetInviteInfo）。 */
    void onMeetingInvite(String json);

    /** 一对一视频来电（VideoOfferBean）。 */
    void onVideoOffer(String json);
}
