/*
 * Java side of a native presence list subscription: native code drives the private on* methods,
 * and each of them notifies every registered listener, while addAddress, removeAddress, start and
 * stop go straight to native code. mNativeStorage holds the native handle, and dispose releases it
 * through nativeDelete. Listeners sit in a CopyOnWriteArraySet, so each notification loop iterates
 * a snapshot, and a listener added or removed during a callback does not change the current round.
 */
package com.jaltatia.clientservices.presence;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Concrete implementation of the {@link PresenceListSubscription} which wraps the native {@code
 * PresenceListSubscription} object. These objects are not instantiated by the app directly; rather
 * they are created by the {@link PresenceServiceImpl#createPresenceListSubscription()}
 * API.
 *
 */
class PresenceListSubscriptionImpl implements PresenceListSubscription {
    private CopyOnWriteArraySet<PresenceListSubscriptionListener> mListeners;
    /**
     * Only its initializer assigns it in Java; a nonzero value comes from native code.
     */
    private long mNativeStorage = 0;

    /**
     * Private, so instances are built by native code rather than by the app.
     */
    private PresenceListSubscriptionImpl() {

        mListeners = new CopyOnWriteArraySet<>();
    }

    private void onPresenceListSubscriptionPresenceReceived(Presence presence) {
        for (PresenceListSubscriptionListener listener : mListeners) {
            listener.onPresenceListSubscriptionPresenceReceived(this, presence);
        }
    }

    private void onPresenceListSubscriptionStartFailed(
            PresenceError error, int sipFailureCode, String sipFailureReason, int causeCode, String causeReason) {
        // One exception is built per event, and the same instance is handed to every listener. The
        // presence is null because a list-level failure belongs to no single Presence. A null
        // error would throw here before any listener runs.
        PresenceException exception =
        new PresenceException("Presence list subscription failed to start: " + error.toString(), error, null,sipFailureCode, sipFailureReason, causeCode, causeReason);
        for (PresenceListSubscriptionListener listener : mListeners) {
            listener.onPresenceListSubscriptionStartFailed(this, exception);
        }
    }

    private void onPresenceListSubscriptionStarted() {
        for (PresenceListSubscriptionListener listener : mListeners) {
            listener.onPresenceListSubscriptionStarted(this);
        }
    }

    private void onPresenceListSubscriptionStopped(PresenceError reason,
         int sipFailureCode, String sipFailureReason, int causeCode, String causeReason) {
        PresenceException exception =
            new PresenceException("Presence list subscription stopped with reason: " + reason.toString(), reason, null, sipFailureCode, sipFailureReason, causeCode, causeReason);
        for (PresenceListSubscriptionListener listener : mListeners) {
            listener.onPresenceListSubscriptionStopped(this, exception);
        }
    }

    @Override
    public void addListener(PresenceListSubscriptionListener listener) {
        // Adding an already registered listener does nothing, so each listener is notified once
        // per event.
        if (mListeners.contains(listener)) {
            return;
        }
        mListeners.add(listener);
    }

    /**
     * Internal utility method which releases the objects native storage.
     */
    @SuppressWarnings("unused")
    void dispose() {
        nativeDelete();
    }

    @Override
    public void removeListener(PresenceListSubscriptionListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Internal utility method which releases the objects native storage.
     */
    private native void nativeDelete();

    @Override
    public native void addAddress(String address);

    @Override
    public native void removeAddress(String address);

    @Override
    public native void start();

    @Override
    public native void stop();
}
