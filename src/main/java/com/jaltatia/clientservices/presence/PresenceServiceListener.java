package com.jaltatia.clientservices.presence;

/**
 * An interface to be implemented by applications which need to receive callbacks from a {@link
 * PresenceService}. These methods report publish results, service availability, watcher requests
 * and self presence updates.
 * <p>
 * Thread safety: Callers of this interface methods are responsible for ensuring thread-safety
 * within all implementations of this interface.
 * </p>
 */
public interface PresenceServiceListener {
    /**
     * Called when there was an error during the PresenceService send publish operation.
     *
     * @param presenceService The presence service
     * @param presence        The invoked publish operation
     * @param description     Description of the failure
     */
    void onPresencePublishFailed(PresenceService presenceService, Presence presence, String description);

    /**
     * Called when an invoked publish operation was successful.
     *
     * @param presenceService The presence service
     * @param presence        The invoked publish operation
     */
    void onPresencePublishSuccessful(PresenceService presenceService, Presence presence);

    /**
     * Called when the presence service is available.
     *
     * @param presenceService The presence service
     */
    void onPresenceServiceAvailable(PresenceService presenceService);

    /**
     * Called when the presence service is unavailable.
     *
     * @param presenceService The presence service
     */
    void onPresenceServiceUnavailable(PresenceService presenceService);

    /**
     * Called when the authorization of a watcher request failed.
     *
     * @param presenceService The presence service
     * @param watcherRequest  The PresenceWatcherRequest instance
     * @param result          The PresenceWatcherRequestResult instance
     * @param description     Description of the failure
     */
    void onPresenceWatcherRequestAuthorizationFailed(PresenceService presenceService, PresenceWatcherRequest watcherRequest, PresenceWatcherRequestResult result, String description);

    /**
     * Called when a watcher request has completed.
     *
     * @param presenceService The presence service
     * @param watcherRequest  The PresenceWatcherRequest instance
     * @param result          The PresenceWatcherRequestResult instance
     */
    void onPresenceWatcherRequestCompleted(PresenceService presenceService, PresenceWatcherRequest watcherRequest, PresenceWatcherRequestResult result);

    /**
     * Called when the presence service receives a watcher request.
     *
     * @param presenceService The presence service
     * @param watcherRequest  The PresenceWatcherRequest instance
     */
    void onPresenceWatcherRequestReceived(PresenceService presenceService, PresenceWatcherRequest watcherRequest);

    /**
     * Called when the self presence is received by the {@link PresenceService}.
     *
     * @param presenceService The presence service
     * @param selfPresence    The self presence
     */
    void onSelfPresenceReceived(PresenceService presenceService, Presence selfPresence);
}
