package com.jaltatia.clientservices.base;

/**
 * Kind of the network the device is on.
 */
public enum NetworkType {
    NONE,
    LAN,
    WAN
}
