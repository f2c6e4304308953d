package com.jaltatia.clientservices.provider.networkconnectivity;

/**
 * Watches the network and tells its listeners of changes.
 */
public interface NetworkStatusReceiver {
    void registerListener(NetworkStatusListener listener);

    void unregisterListener(NetworkStatusListener listener);
}
