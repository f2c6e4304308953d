package com.jaltatia.clientservices.media;

/**
 * Transport of BFCP (content sharing floor control).
 */
public enum BfcpTransportMode {
    DISABLED,
    UDP,
    TCP
}
