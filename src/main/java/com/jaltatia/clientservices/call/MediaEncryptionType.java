package com.jaltatia.clientservices.call;

/**
 * Encryption of a media stream.
 */
public enum MediaEncryptionType {
    NONE,
    AES_128_HMAC_SHA1_32,
    AES_128_HMAC_SHA1_80,
    AES_256_HMAC_SHA1_32,
    AES_256_HMAC_SHA1_80
}
