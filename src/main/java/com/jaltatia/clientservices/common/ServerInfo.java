package com.jaltatia.clientservices.common;

/**
 * Address of a server: host name, port and whether the connection is secured.
 */
public class ServerInfo {
    private final String mHostName;
    private final int mPort;
    private final boolean mSecure;

    public ServerInfo(String hostName, int port, boolean secure) {
        mHostName = hostName;
        mPort = port;
        mSecure = secure;
    }

    public String getHostName() {
        return mHostName;
    }

    public int getPort() {
        return mPort;
    }

    public boolean isSecure() {
        return mSecure;
    }
}
