package com.jaltatia.clientservices.presence;

/**
 * Receives the events of a {@link PresenceListSubscription}.
 */
public interface PresenceListSubscriptionListener {
    void onPresenceListSubscriptionPresenceReceived(PresenceListSubscription subscription, Presence presence);

    void onPresenceListSubscriptionStartFailed(PresenceListSubscription subscription, PresenceException exception);

    void onPresenceListSubscriptionStarted(PresenceListSubscription subscription);

    void onPresenceListSubscriptionStopped(PresenceListSubscription subscription, PresenceException exception);
}
