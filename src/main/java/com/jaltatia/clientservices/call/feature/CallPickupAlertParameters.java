/*
 * Immutable description of a call pickup alert: the feature and pickup group that raised it, its
 * status, the calling and called parties, the ring pattern and ring type to alert with, and
 * whether the enhanced pickup alert is on. The shorter constructors chain into the full one. They
 * fill unset text with empty strings, the feature type and status with UNDEFINED, and the enhanced
 * flag with true. equals and hashCode rest on the feature type and pickup group name only, so
 * alerts that differ only in caller, status or ring settings count as equal.
 */
package com.jaltatia.clientservices.call.feature;

import android.text.TextUtils;

public class CallPickupAlertParameters {

    private final boolean          mEnhancedPickupAlertOn;
    private final FeatureType      mFeatureType;
    private final FeatureStatus    mFeatureStatus;

    private final String           mCallingName;
    private final String           mCallingNum;
    private final String           mCalledName;
    private final String           mCalledNum;

    private final RingPattern      mPickupRingPattern;
    private final RingType         mPickupRingType;

    private final String           mPickupGroupName;

    /**
     * Chains through the ring-only constructor with UNDEFINED ring pattern and type, so no field
     * is left null.
     */
    CallPickupAlertParameters() {
        this(RingPattern.UNDEFINED,
             RingType.UNDEFINED);
    }

    public CallPickupAlertParameters(FeatureType          featureType,
                                     String               pickupGroupName,
                                     FeatureStatus        featureStatus,
                                     String               callingName,
                                     String               callingNum,
                                     String               calledName,
                                     String               calledNum,
                                     RingPattern          pickupAlertRingPattern,
                                     RingType             pickupAlertRingType,
                                     boolean              enhancedPickupAlertOn)
    {
        // The explicit super() only runs Object's constructor. Each final field below is then
        // assigned exactly once.
        super();
        this.mFeatureType           = featureType;
        this.mPickupGroupName       = pickupGroupName;
        this.mFeatureStatus         = featureStatus;
        this.mPickupRingPattern     = pickupAlertRingPattern;
        this.mPickupRingType        = pickupAlertRingType;
        this.mCallingName           = callingName;
        this.mCallingNum            = callingNum;
        this.mCalledName            = calledName;
        this.mCalledNum             = calledNum;
        this.mEnhancedPickupAlertOn = enhancedPickupAlertOn;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (CallPickupAlertParameters.class != obj.getClass()) {
            return false;
        }
        CallPickupAlertParameters other = (CallPickupAlertParameters) obj;
        // Only the feature type and pickup group name decide equality. Status, parties, ring
        // settings and the enhanced flag are ignored, so two alerts for the same feature and group
        // match even with different callers.
        if (!this.mFeatureType.equals(other.getFeatureType())) {
            return false;
        }
        if (!this.mPickupGroupName.equals(other.getPickupGroupName())) {
            return false;
        }
        return true;
    }

    public String getCalledName() {
        return this.mCalledName;
    }

    public String getCalledNum() {
        return this.mCalledNum;
    }

    public String getCallingName() {
        return this.mCallingName;
    }

    public String getCallingNum() {
        return this.mCallingNum;
    }

    public boolean getEnhancedPickupAlertStatus() {
        return this.mEnhancedPickupAlertOn;
    }

    public FeatureStatus getFeatureStatus() {
        return this.mFeatureStatus;
    }

    public FeatureType getFeatureType() {
        return this.mFeatureType;
    }

    public String getPickupGroupName() {
        return this.mPickupGroupName;
    }

    public RingPattern getPickupRingPattern() {
        return this.mPickupRingPattern;
    }

    public RingType getPickupRingType() {
        return this.mPickupRingType;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the pickup group name alone. This keeps equal objects hashing alike, since equals
        // requires equal group names. A null name contributes 0, giving 31 * 1 + 0 = 31.
        result = prime
                 * result
                 + ((null == this.mPickupGroupName) ? 0 : this.mPickupGroupName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(128);
        stringBuilder.append("CallPickupAlertParameters {");
        stringBuilder.append(mFeatureType);
        stringBuilder.append(' ');
        stringBuilder.append(mFeatureStatus);
        // TextUtils.isEmpty is true for null or "", so the quoted pickupgroup part appears only
        // for a real name. The ring-only constructor passes "", so its output skips this part.
        if (!TextUtils.isEmpty(mPickupGroupName)) {
            stringBuilder.append(" pickupgroup=\"");
            stringBuilder.append(mPickupGroupName);
            stringBuilder.append('"');
        }
        stringBuilder.append(' ');
        stringBuilder.append(mEnhancedPickupAlertOn);
        stringBuilder.append(' ');
        stringBuilder.append(mPickupRingPattern);
        stringBuilder.append(' ');
        stringBuilder.append(mPickupRingType);
        stringBuilder.append('}');
        return stringBuilder.toString();
    }

    /**
     * Construct a new CallPickupAlertParameters with the supplied properties.
     * @param pickupAlertRingPattern {@link RingPattern}
     * @param pickupAlertRingType {@link RingType}
     */
    public CallPickupAlertParameters(RingPattern pickupAlertRingPattern, RingType pickupAlertRingType)
    {
        // Fields not given become empty strings, UNDEFINED for the feature type and status, and
        // true for the enhanced alert flag.
        this(FeatureType.UNDEFINED,
                "",
                FeatureStatus.UNDEFINED,
                "",
                "",
                "",
                "",
                pickupAlertRingPattern,
                pickupAlertRingType,
                true);
    }

    public CallPickupAlertParameters(FeatureType featureType, String pickupGroupName,
            FeatureStatus featureStatus, RingPattern pickupAlertRingPattern, RingType pickupAlertRingType)
    {
        // Keeps the given feature, group and status, while the party names and numbers become ""
        // and the enhanced alert flag is true.
        this(featureType,
                pickupGroupName,
                featureStatus,
                "",
                "",
                "",
                "",
                pickupAlertRingPattern,
                pickupAlertRingType,
                true);
    }

}
