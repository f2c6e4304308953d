package com.jaltatia.clientservices.common;

/**
 * A SIP signaling server a user registers with.
 */
public class SignalingServer {
    /** Transport used to reach the server. */
    public enum TransportType {
        TCP,
        TLS,
        UDP
    }

    /** What to do when a preferred server comes back after a failover. */
    public enum FailbackPolicy {
        AUTOMATIC,
        MANUAL
    }

    private final TransportType mTransportType;
    private final String mRemoteAddress;
    private final int mRemotePort;
    private final String mDomain;
    private final FailbackPolicy mFailbackPolicy;

    public SignalingServer(TransportType transportType, String remoteAddress, int remotePort, String domain,
            FailbackPolicy failbackPolicy) {
        mTransportType = transportType;
        mRemoteAddress = remoteAddress;
        mRemotePort = remotePort;
        mDomain = domain;
        mFailbackPolicy = failbackPolicy;
    }

    public TransportType getTransportType() {
        return mTransportType;
    }

    public String getRemoteAddress() {
        return mRemoteAddress;
    }

    public int getRemotePort() {
        return mRemotePort;
    }

    public String getDomain() {
        return mDomain;
    }

    public FailbackPolicy getFailbackPolicy() {
        return mFailbackPolicy;
    }

    @Override
    public String toString() {
        return mTransportType + ":" + mRemoteAddress + ":" + mRemotePort + ";" + mDomain;
    }
}
