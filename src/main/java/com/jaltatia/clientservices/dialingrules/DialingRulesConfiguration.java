/*
 * Holds a mutable set of dialing-rule settings whose starting values come from a native
 * initializer run by the constructor. After that, each getter and setter reads or writes a single
 * field directly, with no validation or copying. The two int[] accessors therefore share the
 * caller's array, and later changes to its elements show on both sides. Fields the initializer
 * leaves untouched keep Java defaults: false for the booleans and null for the strings and arrays.
 */
package com.jaltatia.clientservices.dialingrules;

/**
 * Settable configuration model for dialing rules.
 */
public class DialingRulesConfiguration {

    /**
     * Creates a configuration initialized from the native dialing rules configuration.
     */
    public DialingRulesConfiguration() {
        // Runs during construction, so a new instance already reflects the native configuration;
        // setters called afterwards override individual values.
        initializeWithNativeConfiguration();
    }

    public String getAreaCode() {
        return mAreaCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this configuration.
     */
    public int[] getInternalExtensionLengths() {
        return mInternalExtensionLengths;
    }

    public String getInternationalAccessCode() {
        return mInternationalAccessCode;
    }

    public String getLongDistanceAccessCode() {
        return mLongDistanceAccessCode;
    }

    public int[] getNationalNumberLengths() {
        return mNationalNumberLengths;
    }

    public String getOutsideLineAccessCode() {
        return mOutsideLineAccessCode;
    }

    public String getPBXPrefix() {
        return mPBXPrefix;
    }

    public boolean isApplyARSToShortNumbers() {
        return mIsApplyARSToShortNumbers;
    }

    public boolean isE164PassthroughEnabled() {
        return mIsE164PassthroughEnabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isRemoveAreaCodeForLocalCalls() {
        return mRemoveAreaCodeForLocalCalls;
    }

    public void setApplyARSToShortNumbers(final boolean isApplyARSToShortNumbers) {
        mIsApplyARSToShortNumbers = isApplyARSToShortNumbers;
    }

    public void setAreaCode(final String areaCode) {
        mAreaCode = areaCode;
    }

    public void setCountryCode(final String countryCode) {
        mCountryCode = countryCode;
    }

    public void setE164PassthroughEnabled(final boolean isE164PassthroughEnabled) {
        this.mIsE164PassthroughEnabled = isE164PassthroughEnabled;
    }

    public void setEnabled(final boolean enabled) {
        this.mEnabled = enabled;
    }

    /**
     * Stores the reference as given; a null array is accepted and later returned by the getter.
     */
    public void setInternalExtensionLengths(final int[] internalExtensionLengths) {
        mInternalExtensionLengths = internalExtensionLengths;
    }

    public void setInternationalAccessCode(final String internationalAccessCode) {
        mInternationalAccessCode = internationalAccessCode;
    }

    public void setLongDistanceAccessCode(final String longDistanceAccessCode) {
        mLongDistanceAccessCode = longDistanceAccessCode;
    }

    public void setNationalNumberLengths(final int[] nationalNumberLengths) {
        mNationalNumberLengths = nationalNumberLengths;
    }

    public void setOutsideLineAccessCode(final String outsideLineAccessCode) {
        mOutsideLineAccessCode = outsideLineAccessCode;
    }

    public void setPBXPrefix(final String pbxPrefix) {
        mPBXPrefix = pbxPrefix;
    }

    public void setRemoveAreaCodeForLocalCalls(final boolean removeAreaCodeForLocalCalls) {
        mRemoveAreaCodeForLocalCalls = removeAreaCodeForLocalCalls;
    }

    /**
     * Has no Java body; if no loaded native library supplies it, the constructor throws
     * UnsatisfiedLinkError.
     */
    private native void initializeWithNativeConfiguration();

    /**
     * Non-final because the setters overwrite them after construction.
     */
    private boolean mEnabled;
    private boolean mRemoveAreaCodeForLocalCalls;
    private String mInternationalAccessCode;
    private String mLongDistanceAccessCode;
    private String mCountryCode;
    private String mAreaCode;
    private String mOutsideLineAccessCode;
    private String mPBXPrefix;
    private int[] mNationalNumberLengths;
    private int[] mInternalExtensionLengths;
    private boolean mIsE164PassthroughEnabled;
    private boolean mIsApplyARSToShortNumbers;
}
