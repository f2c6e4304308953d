package com.jaltatia.clientservices.provider.sip;

/**
 * Holds SIP client settings. The setters store each value exactly as given and never check it, so
 * ranges such as DSCP 0-63 or a positive Max-Forward limit are up to the caller. The getters give
 * most timeouts in seconds, but the call-cancel wait is in milliseconds.
 */
public class SIPClientConfiguration
{
    /**
     * No field has an initializer. Until a setter runs, each field is either 0/false or whatever
     * initializeWithNativeConfiguration stored in it during construction.
     */
    private int mFastResponseTimeout;
    private int mLineReservationTimeout;
    private int mLocalVideoResponseTimeout;
    private int mMaxForwardLimit;
    private int mPeriodicRingbackTimeout;
    private int mPublishTimeout;
    private int mRegistrationTimeout;
    private boolean mReliableProvisionalResponsesEnabled;
    private boolean mSIPSAndSRTPCouplingEnabled;
    private boolean mSelectCodecBasedOnCallerPreferences;
    private int mSessionRefreshTimeout;
    private int mSignalingDSCP;
    private int mSubscriptionTimeout;
    private int mTotalRingbackTimeout;
    private int mTransferCompletionTimeout;
    /**
     * Milliseconds, unlike the other timeouts here: 3000 means three seconds. A value of 3
     * (seconds by mistake) would wait only 3 ms.
     */
    private int mWaitTimeForCallCancel;
    
    public SIPClientConfiguration()
    {
        // Runs on every construction, including the instance SIPUserConfiguration creates, so a
        // new object starts from the native configuration rather than from Java defaults.
        initializeWithNativeConfiguration();
    }

    /**
     * Linked through JNI. Unless it is registered explicitly, the native symbol is built from the
     * package, class and method name, so renaming or moving any of them causes an
     * UnsatisfiedLinkError when the constructor runs.
     */
    private native void initializeWithNativeConfiguration();

    /**
     * Get the Fast Response Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getFastResponseTimeout()
    {
        return mFastResponseTimeout;
    }

    /**
     * Get the Line Reservation Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getLineReservationTimeout()
    {
        return mLineReservationTimeout;
    }

    /**
     * Get the Local Video Response Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getLocalVideoResponseTimeout()
    {
        return mLocalVideoResponseTimeout;
    }

    /**
     * Get value of the Max-Forward (hops) header for outgoing SIP messages.
     * 
     * The Max-Forward header value is used to limit the number SIP servers that the messages are allowed to pass through.
     * 
     * @returns {@link int} with the configured Max-Forward value.
     */
    public int getMaxForwardLimit()
    {
        // Each proxy lowers Max-Forwards by one and does not forward a request that reaches 0.
        // With a value of 3, a request can pass through at most three proxies.
        return mMaxForwardLimit;
    }

    /**
     * Get the Periodic Ringback Timeout configuration
     *
     * @returns {@link int} with the configured number of seconds
     */
    public int getPeriodicRingbackTimeout()
    {
        return mPeriodicRingbackTimeout;
    }

    /**
     * Get the Publish Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getPublishTimeout()
    {
        return mPublishTimeout;
    }

    /**
     * Get the Registration Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getRegistrationTimeout()
    {
        return mRegistrationTimeout;
    }

    /**
     * Return the Session Refresh timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getSessionRefreshTimeout()
    {
        return mSessionRefreshTimeout;
    }

    /**
     * Returns the Signaling Differentiated Services Code Point (DSCP), used for SIP signaling QoS.
     * 
     * @returns {@link int} number between 0-63
     */
    public int getSignalingDSCP()
    {
        return mSignalingDSCP;
    }

    /**
     * Get the Subscription Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getSubscriptionTimeout()
    {
        return mSubscriptionTimeout;
    }

    /**
     * Get the Total Ringback Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getTotalRingbackTimeout()
    {
        return mTotalRingbackTimeout;
    }

    /**
     * Get the Transfer Completion Timeout configuration
     * 
     * @returns {@link int} with the configured number of seconds
     */
    public int getTransferCompletionTimeout()
    {
        return mTransferCompletionTimeout;
    }
    
    /**
     * Get the value in miliseconds for how long a SIP Call should wait for termination of a Call that is in the process of 'cancelling'.
     * 
     * When a user attempts to cancel one of its calls, it needs to wait for a final response from
     * OCS/Lync to know if the cancel was accepted or not. If the cancel was not accepted, OCS/Lync replies with a final response. If
     * the cancel is accepted, then OCS/Lync does not provide any final response. This value defines the timeout in miliseconds for
     * which Ozeki will wait for OCS/Lync to find out if a cancel has been accepted or not.
     * 
     * @returns {@link int} with the configured number of miliseconds
     */
    public int getWaitTimeForCallCancel()
    {
        return mWaitTimeForCallCancel;
    }

    /**
     * Return the Reliable Provisional Responses enabled state.
     * 
     * @returns {@link boolean} the state is true if this configuration is enabled for all calls - both incoming and outgoing.
     */
    public boolean isReliableProvisionalResponsesEnabled()
    {
        return mReliableProvisionalResponsesEnabled;
    }

    /**
     * Get the SIP over TLS (SIPS) and Secure RTP (SRTP) coupling configuration.
     * 
     * If enabled, SRTP media will be requested for an outgoing call if the call set up uses TLS and if the remote party supports
     * SRTP.
     * 
     * @returns {@link boolean} the state is true if the SIPS and SRTP coupling is enabled, otherwise false
     */
    public boolean isSIPSAndSRTPCouplingEnabled()
    {
        return mSIPSAndSRTPCouplingEnabled;
    }

    /**
     * Returns the state of the flag *Select Codec Based On Caller's Preferences* 
     * 
     * @returns {@link boolean} the state is true if the flag is enabled, otherwise false.
     */
    public boolean isSelectCodecBasedOnCallerPreferences()
    {
        return mSelectCodecBasedOnCallerPreferences;
    }

    /**
     * Set the Fast Response Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setFastResponseTimeout(int timeout)
    {
        mFastResponseTimeout = timeout;
    }

    /**
     * Set the Line Reservation Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setLineReservationTimeout(int timeout)
    {
        mLineReservationTimeout = timeout;
    }

    /**
     * Set the Local Video Response Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setLocalVideoResponseTimeout(int timeout)
    {
        mLocalVideoResponseTimeout = timeout;
    }

    /**
     * Set value for the Max-Forward (hops) header for outgoing SIP messages.
     * 
     * The Max-Forward header value is used to limit the number SIP servers that the messages are allowed to pass through.
     * 
     * @param limit - Positive integer with the maximum number of hops.
     */
    public void setMaxForwardLimit(int limit)
    {
        // Zero and negative values are stored unchanged. The "positive" rule in the comment above
        // is not enforced here.
        mMaxForwardLimit = limit;
    }

    /**
     * Set the Periodic Ringback Timeout configuration
     *
     * @param timeout with the number of seconds
     */
    public void setPeriodicRingbackTimeout(int timeout)
    {
    	// Stored as given. Nothing here relates this value to the total ringback timeout or orders
    	// the two.
    	mPeriodicRingbackTimeout = timeout;
    }

    /**
     * Set the Publish Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setPublishTimeout(int timeout)
    {
        mPublishTimeout = timeout;
    }

    /**
     * Set the Registration Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setRegistrationTimeout(int timeout)
    {
        mRegistrationTimeout = timeout;
    }

    /**
     * Set to true to enable Reliable Provisional Responses for all calls - both incoming and outgoing.
     * 
     * @param enabled is true to enable this configuration
     */
    public void setReliableProvisionalResponsesEnabled(boolean enabled)
    {
        mReliableProvisionalResponsesEnabled = enabled;
    }

    /**
     * Set to true if you need SIP over TLS (SIPS) to be coupled with the Secure RTP (SRTP).
     * 
     * If enabled, SRTP media will be requested for an outgoing call if the call set up uses TLS and if the remote party supports
     * SRTP.
     * 
     * @param enabled is true to couple SIP over TLS with SRTP
     */
    public void setSIPSAndSRTPCouplingEnabled(boolean enabled)
    {
        mSIPSAndSRTPCouplingEnabled = enabled;
    }

    /**
     * Set whether to choose the Codec based on the Caller’s order of preference, instead of the Callee’s order of preference
     * 
     * In a peer to peer call, the caller sends an INVITE to the callee. The Codec discovery is negotiated in the Offer/Answer format 
     * in the INVITE and the 200 OK. Typically the Callee's preference is often used to decide the Codec for the call. 
     * If this flag is set, the caller Codec preference will be used instead.
     * 
     * @param enabled is true to select the Codec based on Caller’s preference. False to select Codec based on Callee’s preference. 
     */
    public void setSelectCodecBasedOnCallerPreferences(boolean enabled)
    {
        mSelectCodecBasedOnCallerPreferences = enabled;
    }

    /**
     * Set the Session Refresh timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setSessionRefreshTimeout(int timeout)
    {
        mSessionRefreshTimeout = timeout;
    }

    /**
     * Set the Signaling Differentiated Services Code Point (DSCP), used for SIP signaling QoS.
     * 
     * Typical value is 26 for SIP signaling.
     * 
     * @param dscp - Number between 0-63.
     */
    public void setSignalingDSCP(int dscp)
    {
        // Values outside 0-63 are not rejected here. DSCP fills the upper six bits of the IP TOS
        // byte, so the typical 26 corresponds to a TOS byte of 104 (26 << 2).
        mSignalingDSCP = dscp;
    }

    /**
     * Set the Subscription Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setSubscriptionTimeout(int timeout)
    {
        mSubscriptionTimeout = timeout;
    }

    /**
     * Set the Total Ringback Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setTotalRingbackTimeout(int timeout)
    {
    	mTotalRingbackTimeout = timeout;
    }

    /**
     * Set the Transfer Completion Timeout configuration
     * 
     * @param timeout with the number of seconds
     */
    public void setTransferCompletionTimeout(int timeout)
    {
        mTransferCompletionTimeout = timeout;
    }
    
    /**
     * Set the value in miliseconds for how long a SIP Call should wait for termination of a Call that is in the process of 'cancelling'.
     * 
     * When a user attempts to cancel one of its calls, it needs to wait for a final response from
     * OCS/Lync to know if the cancel was accepted or not. If the cancel was not accepted, OCS/Lync replies with a final response. If
     * the cancel is accepted, then OCS/Lync does not provide any final response. This value defines the timeout in miliseconds for
     * which Ozeki will wait for OCS/Lync to find out if a cancel has been accepted or not.
     * 
     * @param miliseconds - The timeout in miliseconds
     */
    public void setWaitTimeForCallCancel(int miliseconds)
    {
        // Same unit as getWaitTimeForCallCancel. Passing 2000 gives a two-second wait, while
        // passing a seconds value such as 2 shortens the wait a thousandfold.
        mWaitTimeForCallCancel = miliseconds;
    }
}
