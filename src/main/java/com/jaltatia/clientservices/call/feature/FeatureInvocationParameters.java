/*
 * Mutable holder for the arguments of one feature invocation, filled through setters and read back
 * through getters. Each field starts at an unset value: UNDEFINED action, empty strings, -1 pickup
 * number, null forwarding status. toString prints the action and then only the fields that differ
 * from those unset values, so the defaults also act as markers of absence.
 */
package com.jaltatia.clientservices.call.feature;

import android.text.TextUtils;

public class FeatureInvocationParameters {

    private FeatureAction mAction = FeatureAction.UNDEFINED;

    /**
     * Returns the action to perform in this invocation.
     */
    public FeatureAction getAction() {
        return mAction;
    }

    private String mDestination = "";

    /**
     * Returns the destination for this invocation to use.
     */
    public String getDestination() {
        return mDestination;
    }

    private String mExtension = "";

    public String getExtension() {
        return mExtension;
    }

    /**
     * -1 means no pickup number. toString prints the number only when it is zero or greater, so
     * every negative value passed to setPickupNumber is treated as unset.
     */
    private int mPickupNumber = -1;

    public int getPickupNumber() {
        return mPickupNumber;
    }

    private String mOwnerExtension = "";

    /**
     * Returns the owner extension
     */
    public String getOwnerExtension() {
        return mOwnerExtension;
    }

    /**
     * Stays null until setEnhancedCallForwardingStatus is called, and getters pass that null
     * straight back to callers.
     */
    private EnhancedCallForwardingStatus mEnhancedCallForwardingStatus = null;

    /**
     * Returns the enhanced call forwarding status to perform in this invocation.
     */
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return mEnhancedCallForwardingStatus;
    }

    public void setAction(FeatureAction action) {
        mAction = action;
    }

    public void setDestination(String dest) {
        mDestination = dest;
    }

    public void setEnhancedCallForwardingStatus(EnhancedCallForwardingStatus enhancedCallFwdStatus) {
        mEnhancedCallForwardingStatus = enhancedCallFwdStatus;
    }

    public void setExtension(String ext) {
        mExtension = ext;
    }

    public void setOwnerExtension(String ownerExt) {
        mOwnerExtension = ownerExt;
    }

    public void setPickupNumber(int pickupNum) {
        mPickupNumber = pickupNum;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("FeatureInvocationParameters {").append(mAction);
        // The setters accept null, and TextUtils.isEmpty skips null and empty strings alike, so
        // either one leaves the field out of the output.
        if (!TextUtils.isEmpty(mDestination)) {
            builder
                .append(" destination=\"")
                .append(mDestination)
                .append('\"');
        }
        if (!TextUtils.isEmpty(mExtension)) {
            builder
                .append(" extension=\"")
                .append(mExtension)
                .append('\"');
        }
        if (mPickupNumber >= 0) {
            builder
                .append(" pickupNumber=")
                .append(mPickupNumber);
        }
        if (!TextUtils.isEmpty(mOwnerExtension)) {
            builder
                .append(" ownerExtension=\"")
                .append(mOwnerExtension)
                .append('\"');
        }
        // Only the presence of the status is reported; its busy, no-reply and unconditional
        // entries are not printed.
        if (mEnhancedCallForwardingStatus != null) {
            builder.append(" Enhanced Call Forwarding Status to set");
        }
        builder.append('}');
        return builder.toString();
    }

}
