package com.jaltatia.clientservices.media;

/**
 * Media encryption offered in calls.
 */
public enum MediaEncryptionMode {
    NONE,
    AES_128_HMAC_SHA1_32,
    AES_128_HMAC_SHA1_80,
    AES_256_HMAC_SHA1_32,
    AES_256_HMAC_SHA1_80
}
