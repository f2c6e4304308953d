package com.jaltatia.clientservices.common;

/**
 * Tells whether an operation is allowed at present and, if it is not, why.
 */
public class Capability {
    private final boolean mAllowed;
    private final CapabilityDenialReason mDenialReason;

    /** An allowed capability. */
    public Capability() {
        mAllowed = true;
        mDenialReason = CapabilityDenialReason.NOT_DENIED;
    }

    /** A denied capability, with the reason of the denial. */
    public Capability(CapabilityDenialReason denialReason) {
        mAllowed = false;
        mDenialReason = denialReason;
    }

    public boolean isAllowed() {
        return mAllowed;
    }

    /** @return the reason the operation is denied, NOT_DENIED when it is allowed */
    public CapabilityDenialReason getDenialReason() {
        return mDenialReason;
    }
}
