package com.jaltatia.clientservices.presence;

/**
 * A subscription to the presence of a list of addresses.
 */
public interface PresenceListSubscription {
    void addListener(PresenceListSubscriptionListener listener);

    void removeListener(PresenceListSubscriptionListener listener);

    void addAddress(String address);

    void removeAddress(String address);

    void start();

    void stop();
}
