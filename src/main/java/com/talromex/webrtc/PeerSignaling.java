package com.talromex.webrtc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/** 一对一通话（CallManager）与视频会议（WebRtcManager）共用的信令处理：对方发来的 offer、answer、candidate。 */
abstract class PeerSignaling {

    /** 与对方的连接，带着本地的流。 */
    public abstract PeerConnection createPeerConnection(String userId);

    /** 与对方连接的 SDP 回调：建好的 offer/answer 设为本地描述并发给对方。 */
    abstract SdpObserver sdpObserver(String userId, PeerConnection connection);

    MediaConstraints createOfferConstraints() {
        MediaConstraints offerConstraints = new MediaConstraints();
        offerConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        offerConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        return offerConstraints;
    }

    /** offer：没有连接时建一个，设为远端描述并应答；answer：设为远端描述；candidate：有连接时加上，没有时等着。 */
    void onPeerSignal(JSONObject message, Map<String, PeerConnection> connections, List<JSONObject> pendingCandidates) throws JSONException {
        String type = message.optString("type");
        String from = message.optString("fromUserId");
        PeerConnection connection = connections.get(from);
        if ("offer".equals(type)) {
            if (connection == null) {
                connection = createPeerConnection(from);
                connections.put(from, connection);
            }
            SdpObserver observer = sdpObserver(from, connection);
            connection.setRemoteDescription(observer,
                    new SessionDescription(SessionDescription.Type.OFFER, message.getString("sdp")));
            connection.createAnswer(observer, createOfferConstraints());
        } else if ("answer".equals(type) && connection != null) {
            connection.setRemoteDescription(sdpObserver(from, connection),
                    new SessionDescription(SessionDescription.Type.ANSWER, message.getString("sdp")));
        } else if ("candidate".equals(type)) {
            pendingCandidates.add(message);
        }
        for (JSONObject pending : new ArrayList<>(pendingCandidates)) {
            if (connection != null && from.equals(pending.optString("fromUserId"))) {
                pendingCandidates.remove(pending);
                JSONObject candidate = pending.getJSONObject("candidate");
                connection.addIceCandidate(new IceCandidate(candidate.getString("sdpMid"),
                        candidate.getInt("sdpMLineIndex"), candidate.getString("candidate")));
            }
        }
    }
}
