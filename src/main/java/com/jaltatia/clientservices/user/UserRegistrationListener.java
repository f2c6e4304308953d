package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.common.SignalingServer;

/**
 * Receives the registration events of a {@link User} with its signaling servers.
 */
public interface UserRegistrationListener {
    void onUserRegistrationInProgress(User user, SignalingServer server);

    void onUserRegistrationSuccessful(User user, SignalingServer server);

    void onUserRegistrationFailed(User user, SignalingServer server, Exception exception);

    void onUserAllRegistrationsSuccessful(User user);

    void onUserAllRegistrationsFailed(User user, boolean willRetry);

    void onUserUnregistrationInProgress(User user, SignalingServer server);

    void onUserUnregistrationSuccessful(User user, SignalingServer server);

    void onUserUnregistrationFailed(User user, SignalingServer server, Exception exception);

    void onUserUnregistrationComplete(User user);
}
