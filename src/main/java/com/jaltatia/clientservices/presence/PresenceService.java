package com.jaltatia.clientservices.presence;

/**
 * The PresenceService represents the overall presence service and provides access to the presence
 * service settings and to presence list subscriptions.
 * <p>
 * Thread safety: This interface's implementation class is not internally synchronized.
 * </p>
 *
 * @see PresenceServiceListener
 * @see PresenceListSubscription
 */
public interface PresenceService {
    /**
     * Add a listener. This allows the application to receive events from the
     * {@link PresenceService}.
     *
     * @see #removeListener(PresenceServiceListener)
     * @param listener The listener to add
     */
    public void addListener(PresenceServiceListener listener);

    /**
     * Create a {@link PresenceListSubscription} instance and return it to the application.
     *
     * @return The PresenceListSubscription instance
     * @see #removePresenceListSubscription(PresenceListSubscription)
     */
    PresenceListSubscription createPresenceListSubscription();

    /**
     * The amount of time, in seconds, before an agent's state will be set to
     * 'away'.
     *
     * @return the amount of time, before setting an agent's state to 'away'
     * @see #setAutoAwayTimeout(long)
     */
    long getAutoAwayTimeout();

    /**
     * Retrieve the most recent self presence.
     * To keep up to date with this self presence value, a
     * {@link PresenceServiceListener} can be attached to this {@link PresenceService}.
     *
     * @return The self presence
     */
    Presence getSelfPresence();

    /**
     * Get when the agent specifies a state of 'DO_NOT_DISTURB' whether all calls are sent.
     *
     * @return True for sending all calls for 'DO_NOT_DISTURB' false for not sending all calls.
     * @see #setSendAllCallsOnDoNotDisturb(boolean)
     */
    boolean getSendAllCallsOnDoNotDisturb();

    /**
     * Publish a presence instance. A request to publish the presence information will be generated.
     *
     * <p>
     * The result is reported through
     * {@link PresenceServiceListener#onPresencePublishSuccessful(PresenceService, Presence)} or
     * {@link PresenceServiceListener#onPresencePublishFailed(PresenceService, Presence, String)}.
     * </p>
     *
     * @param presence Publish a presence instance
     */
    void publishPresence(Presence presence);

    /**
     * Remove a listener. The application will no longer receive events from the
     * {@link PresenceService} through this listener.
     *
     * @see #addListener(PresenceServiceListener)
     * @param listener Remove a listener
     */
    public void removeListener(PresenceServiceListener listener);

    /**
     * Remove a {@link PresenceListSubscription} instance.
     *
     * @see #createPresenceListSubscription()
     * @param presenceListSubscription The subscription to remove
     */
    void removePresenceListSubscription(PresenceListSubscription presenceListSubscription);

    /**
     * Set the amount of time, in seconds, before an agent's state will be set to 'away'.
     *
     * @see #getAutoAwayTimeout()
     * @param timeout The amount of time, in seconds, before an agent's state will be set to away
     */
    void setAutoAwayTimeout(long timeout);

    /**
     * Set when the agent specifies a state of 'DO_NOT_DISTURB' whether all calls are sent.
     *
     * @see #getSendAllCallsOnDoNotDisturb()
     * @param sendAllCallsOnDoNotDisturb For sending all calls for 'DO_NOT_DISTURB' false for not sending all calls
     */
    void setSendAllCallsOnDoNotDisturb(boolean sendAllCallsOnDoNotDisturb);
}
