package com.jaltatia.clientservices.provider.sip;

/**
 * Whether SIP follows the device between networks.
 */
public enum MobilityMode {
    FIXED,
    MOBILE
}
