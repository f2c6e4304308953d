/*
 * Immutable pair of forwarding settings, one for internal calls and one for external calls. Each
 * setting is an enabled flag plus a destination, fixed at construction and exposed through getters
 * only.
 */
package com.jaltatia.clientservices.call.feature;

/**
 * Represents the forwarding status and the forwarding destinations for internal and
 * external calls.
 */
public class CallForwardingStatus {

    private final boolean mInternalForwardEnabled;
    private final String  mDestinationForInternalForwardCalls;
    private final boolean mExternalForwardEnabled;
    private final String  mDestinationForExternalForwardCalls;

    /**
     * Package-private default: forwarding is off for both kinds of call, and both destinations are
     * empty strings rather than null.
     */
    CallForwardingStatus() {
        this.mInternalForwardEnabled              = false;
        this.mDestinationForInternalForwardCalls  = "";
        this.mExternalForwardEnabled              = false;
        this.mDestinationForExternalForwardCalls  = "";
    }

    public String  getDestinationForExternalCalls() {
        return this.mDestinationForExternalForwardCalls;
    }

    public String  getDestinationForInternalCalls() {
        return this.mDestinationForInternalForwardCalls;
    }

    public boolean isEnabledForExternalCalls() {
        return this.mExternalForwardEnabled;
    }

    public boolean isEnabledForInternalCalls() {
        return this.mInternalForwardEnabled;
    }

    /**
     * The parameters come external first, then internal, which is the reverse of the field order.
     * Swapping the arguments would silently exchange the two settings.
     */
    public CallForwardingStatus(boolean externalForwardEnabled,
                                String  destinationForExternalForwardCalls,
                                boolean internalForwardEnabled,
                                String  destinationForInternalForwardCalls) {
        this.mInternalForwardEnabled              = internalForwardEnabled;
        this.mDestinationForInternalForwardCalls  = destinationForInternalForwardCalls;
        this.mExternalForwardEnabled              = externalForwardEnabled;
        this.mDestinationForExternalForwardCalls  = destinationForExternalForwardCalls;
    }
}
