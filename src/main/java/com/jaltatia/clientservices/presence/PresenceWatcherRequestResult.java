package com.jaltatia.clientservices.presence;

/**
 * The PresenceWatcherRequestResult represents the result of a
 * watcher request {@link PresenceWatcherRequest }.
 *
 */
public enum PresenceWatcherRequestResult {
    /**
     * Watcher request was allowed.
     */
    ALLOWED,


    /**
     * Watcher request was denied.
     */
    DENIED,

    /**
     * Watcher request was cancelled.
     */
    CANCELLED;
}
