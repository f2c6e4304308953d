package com.jaltatia.clientservices.common;

/**
 * How a user connects to the signaling network: the server it registers with.
 */
public class ConnectionPolicy {
    private final SignalingServer mSignalingServer;

    public ConnectionPolicy(SignalingServer signalingServer) {
        mSignalingServer = signalingServer;
    }

    public SignalingServer getSignalingServer() {
        return mSignalingServer;
    }
}
