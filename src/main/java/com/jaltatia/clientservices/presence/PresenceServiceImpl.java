/*
 * Java side of the native presence service: settings, self presence, publishing and
 * list-subscription management are native methods, while native code reports events back through
 * the private on* methods. Each of those methods loops over the listeners in a
 * CopyOnWriteArraySet, so a callback that adds or removes a listener affects only later events.
 * mNativeStorage holds the native handle, and dispose frees it through nativeDelete.
 */
package com.jaltatia.clientservices.presence;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Concrete implementation of the {@link PresenceService} which wraps the native {@code
 * PresenceService} object. These objects are not instantiated by the app directly.
 *
 */
class PresenceServiceImpl implements PresenceService {
    private CopyOnWriteArraySet<PresenceServiceListener> mListeners;
    /**
     * Zero means no native object is attached; hasNativeInterface tests exactly that.
     */
    private long mNativeStorage = 0;

    private boolean hasNativeInterface() {
        return mNativeStorage != 0;
    }

    /**
     * Reports the outcome of publishPresence, as the interface contract describes; the description
     * passes unchanged to each listener.
     */
    private void onPresencePublishFailed(Presence presence, String description) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresencePublishFailed(this, presence, description);
        }
    }

    private void onPresencePublishSuccessful(Presence presence) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresencePublishSuccessful(this, presence);
        }
    }

    private void onPresenceServiceAvailable() {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresenceServiceAvailable(this);
        }
    }

    private void onPresenceServiceUnavailable() {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresenceServiceUnavailable(this);
        }
    }

    /**
     * Watcher-request events carry the request object and its result straight to the listeners,
     * with no state kept in Java.
     */
    private void onPresenceWatcherRequestAuthorizationFailed(PresenceWatcherRequest watcherRequest, PresenceWatcherRequestResult result, String description) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresenceWatcherRequestAuthorizationFailed(this, watcherRequest, result, description);
        }
    }

    private void onPresenceWatcherRequestCompleted(PresenceWatcherRequest watcherRequest, PresenceWatcherRequestResult result) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresenceWatcherRequestCompleted(this, watcherRequest, result);
        }
    }

    private void onPresenceWatcherRequestReceived(PresenceWatcherRequest watcherRequest) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onPresenceWatcherRequestReceived(this, watcherRequest);
        }
    }

    private void onSelfPresenceReceived(Presence presence) {
        for (PresenceServiceListener listener : mListeners) {
            listener.onSelfPresenceReceived(this, presence);
        }
    }

    /**
     * Package-private, so only code in this package or native code creates it.
     */
    PresenceServiceImpl() {

        mListeners = new CopyOnWriteArraySet<>();
    }

    @Override
    public void addListener(PresenceServiceListener listener) {
        // The set ignores a listener that is already registered, so a listener is notified once
        // per event.
        mListeners.add(listener);
    }

    /**
     * Internal utility method which releases the objects native storage.
     */
    @SuppressWarnings("unused")
    public void dispose() {
        nativeDelete();
    }

    @Override
    public void removeListener(PresenceServiceListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Internal utility method which releases the objects native storage.
     */
    private native void nativeDelete();

    /**
     * Every method from here on runs in native code, and no value such as the away timeout is
     * cached in a Java field.
     */
    @Override
    public native PresenceListSubscription createPresenceListSubscription();

    @Override
    public native long getAutoAwayTimeout();

    @Override
    public native Presence getSelfPresence();

    @Override
    public native boolean getSendAllCallsOnDoNotDisturb();

    @Override
    public native void publishPresence(Presence presence);

    @Override
    public native void removePresenceListSubscription(PresenceListSubscription presenceListSubscription);

    @Override
    public native void setAutoAwayTimeout(long timeout);

    @Override
    public native void setSendAllCallsOnDoNotDisturb(boolean sendAllCallsOnDoNotDisturb);
}
