package com.jaltatia.clientservices.provider.networkconnectivity;

/**
 * What changed in the network connection.
 */
public enum NetworkChangeType {
    NETWORK_CONNECTED,
    NETWORK_DISCONNECTED,
    NETWORK_SWITCHED
}
