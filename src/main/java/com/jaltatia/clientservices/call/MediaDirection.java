package com.jaltatia.clientservices.call;

/**
 * Direction of a media stream.
 */
public enum MediaDirection {
    UNDEFINED,
    INACTIVE,
    SEND_ONLY,
    RECEIVE_ONLY,
    SEND_RECEIVE
}
