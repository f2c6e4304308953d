/*
 * Immutable report of a feature's state: its type, status, destination, owner extension and an
 * optional enhanced call forwarding status. The two-argument constructor sets destination and
 * owner extension to empty strings and leaves the forwarding status null. The package-private
 * no-argument constructor also defaults type and status to UNDEFINED. toString always prints type
 * and status and prints the remaining fields only when they hold something.
 */
package com.jaltatia.clientservices.call.feature;

import android.text.TextUtils;

/**
 * <p>
 * Feature status.
 * </p>
 */
public class FeatureStatusParameters {

    FeatureStatusParameters() {
        this(FeatureType.UNDEFINED, FeatureStatus.UNDEFINED);
    }

    private final String mDestination;

    /**
     * Returns the destination that the feature is using.
     */
    public String getDestination() {
        return mDestination;
    }

    /**
     * Null whenever the two-argument or no-argument constructor was used. The getter hands that
     * null back, so callers have to check it before reading the three forwarding entries.
     */
    private final EnhancedCallForwardingStatus mEnhancedCallForwardingStatus;

    /**
     * Returns the Enhanced Call Forwarding status for Call Forwarding features, or null if not applicable.
     */
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {

        return mEnhancedCallForwardingStatus;
    }

    private final FeatureType mFeature;

    /**
     * Returns the feature.
     */
    public FeatureType getFeature() {
        return mFeature;
    }

    private final String mOwnerExtension;

    /**
     * Returns the owner extension
     */
    public String getOwnerExtension() {
        return mOwnerExtension;
    }

    private final FeatureStatus mStatus;

    /**
     * Returns the status of the feature.
     */
    public FeatureStatus getStatus() {
        return mStatus;
    }

    public FeatureStatusParameters(FeatureType feature, FeatureStatus status) {
        this(feature, status, "", "",null);
    }

    /**
     * Values are stored as given with no checks. A null destination or owner extension is accepted
     * and is simply omitted by toString.
     */
    public FeatureStatusParameters(FeatureType feature, FeatureStatus status, String destination, String ownerExt, EnhancedCallForwardingStatus enchancedCallFwdStatus) {
        mFeature = feature;
        mStatus = status;
        mDestination = destination;
        mOwnerExtension = ownerExt;
        mEnhancedCallForwardingStatus = enchancedCallFwdStatus;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("FeatureStatusParameters {").append(mFeature).append(' ').append(mStatus);
        if (!TextUtils.isEmpty(mDestination)) {
            builder
                .append(" destination=\"")
                .append(mDestination)
                .append('\"');
        }
        if (!TextUtils.isEmpty(mOwnerExtension)) {
            builder
                .append(" ownerExtension=\"")
                .append(mOwnerExtension)
                .append('\"');
        }
        // Only whether a forwarding status exists is shown, not its contents.
        if (mEnhancedCallForwardingStatus != null) {
            builder.append(" Enhanced Call Forwarding Status available ");
        }
        builder.append('}');
        return builder.toString();
    }

}
