/*
 * Keeps a set of dialing rules and hands them, together with an input number, to native code that
 * produces the result of apply. Area codes and the two length collections are each held twice. The
 * Set passed to the setter is what the getters return, and the same setter builds an array from
 * it, which is what apply passes on. A static initializer loads six native libraries when the
 * class is first initialized, before any native method here is called.
 */
package com.jaltatia.clientservices.dialingrules;

import java.util.Iterator;
import java.util.Set;

/**
 * Dialing rules for use in filtering user provided telephone numbers.
 */
class DialingRulesImpl implements DialingRules {

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#apply(java.lang.String)
     */
    @Override
    public String apply(final String input) {
        // Passes the array copies, not the Sets; an array whose setter was never called is still
        // null here, and a Set changed after its setter ran is not reflected.
        return this.nativeApply(
                input,
                mCountryCode,
                mAreaCodesArray,
                mRemoveAreaCodeForLocalCalls,
                mInternationalAccessCode,
                mLongDistanceAccessCode,
                mOutsideLineAccessCode,
                mNationalNumberLengthsArray,
                mExtensionLengthsArray,
                mExtensionLocalNumberPrefix);
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#filterNumber(java.lang.String)
     */
    @Override
    public native String filterNumber(String input);

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getAreaCodes()
     */
    @Override
    public Set<String> getAreaCodes() {
        // Returns the stored Set itself; adding to or removing from it does not update
        // mAreaCodesArray, so apply keeps using the old contents until setAreaCodes is called
        // again.
        return mAreaCodes;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getCountryCode()
     */
    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getExtensionLengths()
     */
    @Override
    public Set<Integer> getExtensionLengths() {
        return this.mExtensionLengths;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getExtensionLocalNumberPrefix()
     */
    @Override
    public String getExtensionLocalNumberPrefix() {
        return this.mExtensionLocalNumberPrefix;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getInternationalAccessCode()
     */
    @Override
    public String getInternationalAccessCode() {
        return mInternationalAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getLongDistanceAccessCode()
     */
    @Override
    public String getLongDistanceAccessCode() {
        return mLongDistanceAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getNationalNumberLengths()
     */
    @Override
    public Set<Integer> getNationalNumberLengths() {
        return this.mNationalNumberLengths;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getOutsideLineAccessCode()
     */
    @Override
    public String getOutsideLineAccessCode() {
        return mOutsideLineAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#getRemoveAreaCodeForLocalCalls()
     */
    @Override
    public boolean getRemoveAreaCodeForLocalCalls() {
        return mRemoveAreaCodeForLocalCalls;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setAreaCodes(java.util.Set)
     */
    @Override
    public void setAreaCodes(final Set<String> areaCodes) {
        this.mAreaCodes = areaCodes;
        // Sized to the set, so a set of three codes gives a three-element array in the set's
        // iteration order; a null argument throws NullPointerException here.
        mAreaCodesArray = this.mAreaCodes.toArray(new String[this.mAreaCodes.size()]);
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setCountryCode(java.lang.String)
     */
    @Override
    public void setCountryCode(final String countryCode) {
        mCountryCode = countryCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setExtensionLengths(java.util.Set)
     */
    @Override
    public void setExtensionLengths(final Set<Integer> lengths) {
        // Sized to the set so the loop below fills it exactly: for {4, 5} the array gets length 2
        // and arrayIndex ends at 2.
        final int[] array = new int[lengths.size()];
        int arrayIndex = 0;

        final Iterator<Integer> valueAsInteger = lengths.iterator();
        while (valueAsInteger.hasNext()) {
            final Integer value = valueAsInteger.next();
            // Auto-unboxing; a null element in the set throws NullPointerException, leaving both
            // fields unchanged.
            array[arrayIndex++] = value;
        }

        // Both fields are assigned only after the copy succeeds, so a failure leaves the previous
        // rules in place.
        this.mExtensionLengthsArray = array;
        this.mExtensionLengths = lengths;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setExtensionLocalNumberPrefix(java.lang.String)
     */
    @Override
    public void setExtensionLocalNumberPrefix(final String extensionLocalNumberPrefix) {
        this.mExtensionLocalNumberPrefix = extensionLocalNumberPrefix;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setInternationalAccessCode(java.lang.String)
     */
    @Override
    public void setInternationalAccessCode(final String internationalAccessCode) {
        mInternationalAccessCode = internationalAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setLongDistanceAccessCode(java.lang.String)
     */
    @Override
    public void setLongDistanceAccessCode(final String longDistanceAccessCode) {
        mLongDistanceAccessCode = longDistanceAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setNationalNumberLengths(java.util.Set)
     */
    @Override
    public void setNationalNumberLengths(final Set<Integer> lengths) {
        // Same conversion as setExtensionLengths: element order follows the set's iterator, so an
        // unordered set gives no fixed order in the array.
        final int[] array = new int[lengths.size()];
        int arrayIndex = 0;

        final Iterator<Integer> valueAsInteger = lengths.iterator();
        while (valueAsInteger.hasNext()) {
            final Integer value = valueAsInteger.next();
            array[arrayIndex++] = value;
        }

        this.mNationalNumberLengthsArray = array;
        // The Set is kept as given, not copied; later changes to it reach getNationalNumberLengths
        // but not mNationalNumberLengthsArray.
        this.mNationalNumberLengths = lengths;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setOutsideLineAccessCode(java.lang.String)
     */
    @Override
    public void setOutsideLineAccessCode(final String outsideLineAccessCode) {
        mOutsideLineAccessCode = outsideLineAccessCode;
    }

    /* (non-Javadoc)
     * @see com.jaltatia.clientservices.dialingrules.DialingRules#setRemoveAreaCodeForLocalCalls(boolean)
     */
    @Override
    public void setRemoveAreaCodeForLocalCalls(final boolean removeAreaCodeForLocalCalls) {
        mRemoveAreaCodeForLocalCalls = removeAreaCodeForLocalCalls;
    }

    /**
     * Receives every rule as an argument on each call, with the Sets already turned into arrays;
     * the parameter order here and the argument order in apply must stay in step, since several
     * adjacent parameters are Strings and a swap would still compile.
     */
    private native String nativeApply(
            String input,
            String countryCode,
            String[] areaCodes,
            boolean removeAreaCodeForLocalCalls,
            String internationalAccessCode,
            String longDistanceAccessCode,
            String outsideLineAccessCode,
            int[] nationalNumberLengths,
            int[] extensionLengths,
            String extensionLocalNumberPrefix);

    /**
     * Package-private, so code in this package can assign them directly, bypassing the setters.
     */
    String mCountryCode;
    String mInternationalAccessCode;
    String mLongDistanceAccessCode;
    String mOutsideLineAccessCode;
    String mExtensionLocalNumberPrefix;
    boolean mRemoveAreaCodeForLocalCalls;

    /**
     * Each Set and the array after it are kept in step only by their setter; assigning one
     * directly leaves the other stale.
     */
    Set<String> mAreaCodes;
    String[] mAreaCodesArray;
    Set<Integer> mNationalNumberLengths;
    int[] mNationalNumberLengthsArray;
    Set<Integer> mExtensionLengths;
    int[] mExtensionLengthsArray;

    /**
     * Runs once, on class initialization; if any library cannot be found, System.loadLibrary
     * throws UnsatisfiedLinkError and the class fails to initialize, so no instance can be used.
     */
    static
    {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("vsshcommonv7");
        System.loadLibrary("vsshdecoderv7");
        System.loadLibrary("vsshencoderv7");
        System.loadLibrary("scpmedia");
        System.loadLibrary("avayaclientservices");
    }
}
