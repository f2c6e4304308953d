package com.jaltatia.clientservices.presence;

/**
 * The PresenceConfiguration represents the configurable parameters for the presence service.
 * <p>
 * Thread-safety: This class is not internally synchronized.
 * </p>
 *
 */
public class PresenceConfiguration {
    /**
     * Holds the away timeout in seconds. There is no range check, so zero and negative values are
     * stored as given.
     */
    private long mTimeout;
    private String mServerAddress;
    private boolean mSendAllCallsOnDoNotDisturb;
    private boolean mEnabled;


    /**
     * Creates a configuration initialized from the native configuration.
     */
     public PresenceConfiguration() {
        // Fields hold whatever the native call assigns. Any it leaves alone keep the Java defaults
        // of 0, null and false.
        initializeWithNativeConfiguration();
    }

    /**
     * The amount of time, in seconds, before an agent's state will be set to
     * 'away'.
     *
     * @return the amount of time, before setting an agent's state to 'away'
     * @see #setAwayTimeout(long)
     */
    public long getAwayTimeout() {
        return mTimeout;
    }

    /**
     * Retrieve the presence server address.
     *
     * @return The presence server address
     * @see #setServerAddress(String)
     */
    public String getServerAddress() {
        return mServerAddress;
    }

    /**
     * Determine if the presence is enabled.
     *
     * @return True if presence is enabled; else false
     * @see #setEnabled(boolean)
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Determine if all calls are sent when the agent specifies a state of 'DO_NOT_DISTURB'.
     *
     * @return True all calls are sent when the agent specifies a state of  'DO_NOT_DISTURB'; else false
     * @see #setSendAllCallsOnDoNotDisturb(boolean)
     */
    public boolean isSendAllCallsOnDoNotDisturb() {
        return mSendAllCallsOnDoNotDisturb;
    }

    /**
     * Set the amount of time, in seconds, before an agent's state will be set to
     * 'away'.
     *
     *  @param timeout Set the amount of time, before setting an agent's state to 'away'
     *   @see #getAwayTimeout()
     */

    public void setAwayTimeout(long timeout) {
        // The setters only change this object's fields. Nothing in this class passes the values
        // back to the native configuration.
        mTimeout = timeout;
    }

    /**
     * Enable or disable the presence status
     *
     * @param enabled True if presence is enabled; else false
     * @see #isEnabled()
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Set whether all calls are sent when the agent specifies a state of 'DO_NOT_DISTURB'.
     *
     * @param sendAllCallsOnDoNotDisturb True all calls are sent when the agent specifies a state of 'DO_NOT_DISTURB'; else false
     * @see #isSendAllCallsOnDoNotDisturb()
     */
    public void setSendAllCallsOnDoNotDisturb(boolean sendAllCallsOnDoNotDisturb) {
        mSendAllCallsOnDoNotDisturb = sendAllCallsOnDoNotDisturb;
    }

    /**
     * Set the presence server address.
     *
     * @param serverAddress set the presence server address.
     * @see #getServerAddress()
     */
    public void setServerAddress(String serverAddress) {
        mServerAddress = serverAddress;
    }

    /**
     * Initialize the configuration from the native configuration service.
     */
    private native void initializeWithNativeConfiguration();
}
