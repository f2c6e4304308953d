package com.jaltatia.clientservices.client;

/**
 * Reports why a user could not be created.
 */
public class UserCreatedException extends Exception {
    private static final long serialVersionUID = 1L;
    private final UserCreatedFailureReason mFailureReason;

    public UserCreatedException(UserCreatedFailureReason failureReason) {
        super("User creation failed: " + failureReason);
        mFailureReason = failureReason;
    }

    public UserCreatedFailureReason getFailureReason() {
        return mFailureReason;
    }
}
