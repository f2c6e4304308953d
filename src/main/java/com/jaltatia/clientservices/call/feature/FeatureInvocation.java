/*
 * Immutable pairing of a FeatureType with an owner extension string. The constructors chain down
 * to the two-argument one: the no-argument form gives UNDEFINED with an empty extension. toString
 * always prints the feature and adds the extension only when present.
 */
package com.jaltatia.clientservices.call.feature;

import android.text.TextUtils;

public class FeatureInvocation {

    FeatureInvocation() {
        this(FeatureType.UNDEFINED);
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

    public FeatureInvocation(FeatureType feature) {
        this(feature, "");
    }

    public FeatureInvocation(FeatureType feature, String ownerExt) {
        mFeature = feature;
        mOwnerExtension = ownerExt;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(128);
        builder.append("FeatureInvocation {").append(mFeature);
        // TextUtils.isEmpty treats null and "" alike, so a null extension passed to the
        // constructor is left out rather than printed as null.
        if (!TextUtils.isEmpty(mOwnerExtension)) {
            builder
                .append(" ownerExtension=\"")
                .append(mOwnerExtension)
                .append('\"');
        }
        builder.append('}');
        return builder.toString();
    }

}
