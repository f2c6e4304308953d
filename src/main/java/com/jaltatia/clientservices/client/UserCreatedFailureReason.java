package com.jaltatia.clientservices.client;

/**
 * Why a user could not be created.
 */
public enum UserCreatedFailureReason {
    INVALID_STATE,
    INVALID_PARAM,
    INTERNAL_ERROR
}
