package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.collaboration.CollaborationService;
import com.jaltatia.clientservices.common.SignalingServer;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.sharedcontrol.SharedControlService;
import com.jaltatia.clientservices.voicemessaging.VoiceMessagingService;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The {@link User} that native code creates for {@link com.jaltatia.clientservices.client.Client#createUser}.
 * <p>
 * Its services are native objects. Native code reports the progress of the registration with the signaling
 * servers through the private callbacks below, on the client's callback looper.
 */
class UserImpl implements User {
    @SuppressWarnings("unused")
    private long mNativeStorage = 0;
    private final String mUserId;
    private final CopyOnWriteArraySet<UserRegistrationListener> mRegistrationListeners =
            new CopyOnWriteArraySet<UserRegistrationListener>();

    UserImpl(String userId) {
        mUserId = userId;
    }

    private void onUserRegistrationInProgress(SignalingServer server) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserRegistrationInProgress(this, server);
        }
    }

    private void onUserRegistrationSuccessful(SignalingServer server) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserRegistrationSuccessful(this, server);
        }
    }

    private void onUserRegistrationFailed(SignalingServer server, RegistrationException exception) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserRegistrationFailed(this, server, exception);
        }
    }

    private void onUserAllRegistrationsSuccessful() {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserAllRegistrationsSuccessful(this);
        }
    }

    private void onUserAllRegistrationsFailed(boolean willRetry) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserAllRegistrationsFailed(this, willRetry);
        }
    }

    private void onUserUnregistrationInProgress(SignalingServer server) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserUnregistrationInProgress(this, server);
        }
    }

    private void onUserUnregistrationSuccessful(SignalingServer server) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserUnregistrationSuccessful(this, server);
        }
    }

    private void onUserUnregistrationFailed(SignalingServer server, RegistrationException exception) {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserUnregistrationFailed(this, server, exception);
        }
    }

    private void onUserUnregistrationComplete() {
        for (UserRegistrationListener listener : mRegistrationListeners) {
            listener.onUserUnregistrationComplete(this);
        }
    }

    /** Registers the user with its signaling servers; the outcome comes to the registration listeners. */
    @Override
    public native void start();

    /** Unregisters the user from its signaling servers. */
    @Override
    public native void stop();

    @Override
    public void addRegistrationListener(UserRegistrationListener registrationListener) {
        mRegistrationListeners.add(registrationListener);
    }

    @Override
    public void removeRegistrationListener(UserRegistrationListener registrationListener) {
        mRegistrationListeners.remove(registrationListener);
    }

    @Override
    public String getUserId() {
        return mUserId;
    }

    @Override
    public native VoiceMessagingService getVoiceMessagingService();

    @Override
    public native CallService getCallService();

    @Override
    public native CallFeatureService getCallFeatureService();

    @Override
    public native PresenceService getPresenceService();

    @Override
    public native CollaborationService getCollaborationService();

    @Override
    public native SharedControlService getSharedControlService();

    @Override
    public native ContactService getContactService();

    @Override
    public native CallLogService getCallLogService();
}
