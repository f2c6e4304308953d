package com.jaltatia.clientservices.provider.ec500;

/**
 * The EC500Configuration class provides an interface to set and get the EC500 configuration from a
 * CSDK application.
 */
public class EC500Configuration {

    /* private boolean members */
    private boolean mEnabled;
    private boolean mStationSecurityEnabled;

    /* private String members */
    private String mFNECallForwardCancelNumber;
    /**
     * The FNE numbers are kept as strings, so leading zeros and non-digit characters pass through
     * unchanged.
     */
    private String mFNECallForwardEnableNumber;
    private String mFNEActiveAppearanceSelectNumber;
    private String mFNEIdleAppearanceSelectNumber;
    private String mFNESendAllCallsCancelNumber;
    private String mFNESendAllCallsEnableNumber;
    private String mFNESimRingDisableNumber;
    private String mFNESimRingEnableNumber;
    private String mVoicemailNumber;

    /* private int members */
    private int mFNESetupDelayInSeconds;

    /**
     * Native initialization.
     */
    private native void initializeWithNativeConfiguration();

    /**
     * EC500Configuration constructor.
     */
    public EC500Configuration() {
        // The native call runs before the constructor returns, so a new instance already holds
        // whatever values it assigns. Any field it leaves alone keeps its Java default of false,
        // null or 0.
        initializeWithNativeConfiguration();
    }

    /**
     * Retrieves the Feature Name Extension used for Active Appearance Select.
     *
     * @return The Feature Name Extension for Active Appearance Select.
     */
    public String getFNEActiveAppearanceSelectNumber() {
        // Getters return the stored reference directly. They return null when neither the native
        // initialization nor a setter has assigned the field.
        return mFNEActiveAppearanceSelectNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Cancel Call Forward.
     *
     * @return The Feature Name Extension for Cancel Call Forward.
     */
    public String getFNECallForwardCancelNumber() {
        return mFNECallForwardCancelNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Change Call Forward, Enable.
     *
     * @return The Feature Name Extension for Change Call Forward, Enable.
     */
    public String getFNECallForwardEnableNumber() {
        return mFNECallForwardEnableNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Idle Appearance Select.
     *
     * @return The Feature Name Extension for Idle Appearance Select.
     */
    public String getFNEIdleAppearanceSelectNumber() {
        return mFNEIdleAppearanceSelectNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Manual Cancel Send All Calls.
     *
     * @return The Feature Name Extension for Cancel Send All Calls.
     */
    public String getFNESendAllCallsCancelNumber() {
        return mFNESendAllCallsCancelNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Manual Send All Calls.
     *
     * @return The Feature Name Extension for Send All Calls.
     */
    public String getFNESendAllCallsEnableNumber() {
        return mFNESendAllCallsEnableNumber;
    }

    /**
     * Retrieves the time to wait in seconds between starting Call Forwarding and outbound calling.
     *
     * @return Number of seconds to wait between Call Forwarding and calling.
     */
    public int getFNESetupDelayInSeconds() {
        // The value is in whole seconds and is returned exactly as stored.
        return mFNESetupDelayInSeconds;
    }

    /**
     * Retrieves the Feature Name Extension used for Off-PBX Telephone Service (OPS) Simulring
     * disable.
     *
     * @return The Feature Name Extension for Off-PBX Telephone Service (OPS) Simulring disable.
     */
    public String getFNESimRingDisableNumber() {
        return mFNESimRingDisableNumber;
    }

    /**
     * Retrieves the Feature Name Extension used for Off-PBX Telephone Service (OPS) Simulring
     * enable.
     *
     * @return The Feature Name Extension for Off-PBX Telephone Service (OPS) Simulring enable.
     */
    public String getFNESimRingEnableNumber() {
        return mFNESimRingEnableNumber;
    }

    /**
     * Retrieves the Voicemail Number.
     *
     * @return The Voicemail Number.
     */
    public String getVoicemailNumber() {
        return mVoicemailNumber;
    }

    /**
     * Retrieves the EC500 enabled setting.
     *
     * @return The EC500 enabled setting.
     */
    public boolean isEnabled() {
        // This is false until it is set by the native initialization or by setEnabled.
        return mEnabled;
    }

    /**
     * Retrieves the Station Security Enabled setting.
     *
     * @return Station Security Enabled setting.
     */
    public boolean isStationSecurityEnabled() {
        return mStationSecurityEnabled;
    }

    /**
     * Set the EC500 enabled setting.
     *
     * @param enableMode The new setting for the EC500 enabled.
     */
    public void setEnabled(boolean enableMode) {
        // Setters only assign the field. None of them calls into native code or checks its
        // argument.
        mEnabled = enableMode;
    }

    /**
     * Set the EC500 Active Appearance Select FNE.
     *
     * @param number The new setting for the EC500 Active Appearance Select FNE.
     */
    public void setFNEActiveAppearanceSelectNumber(String number) {
        mFNEActiveAppearanceSelectNumber = number;
    }

    /**
     * Set the EC500 Cancel Call Forward FNE.
     *
     * @param number The new setting for the EC500 Cancel Call Forward FNE.
     */
    public void setFNECallForwardCancelNumber(String number) {
        mFNECallForwardCancelNumber = number;
    }

    /**
     * Set the EC500 Change Call Forward, Enable FNE.
     *
     * @param number The new setting for the EC500 Change Call Forward, Enable FNE.
     */
    public void setFNECallForwardEnableNumber(String number) {
        mFNECallForwardEnableNumber = number;
    }

    /**
     * Set the EC500 Idle Appearance Select FNE.
     *
     * @param number The new setting for the EC500 Idle Appearance Select FNE.
     */
    public void setFNEIdleAppearanceSelectNumber(String number) {
        mFNEIdleAppearanceSelectNumber = number;
    }

    /**
     * Set the EC500 Manual Cancel Send All Calls FNE.
     *
     * @param number The new setting for the EC500 Manual Cancel Send All Calls FNE.
     */
    public void setFNESendAllCallsCancelNumber(String number) {
        mFNESendAllCallsCancelNumber = number;
    }

    /**
     * Set the EC500 Manual Send All Calls FNE.
     *
     * @param number The new setting for the EC500 Manual Send All Calls FNE.
     */
    public void setFNESendAllCallsEnableNumber(String number) {
        mFNESendAllCallsEnableNumber = number;
    }

    /**
     * Set the time to wait in seconds between starting Call Forwarding and outbound calling.
     *
     * @param sec Number of seconds to wait between Call Forwarding and calling.
     */
    public void setFNESetupDelayInSeconds(int sec) {
        // Zero and negative values are stored as given, since no range is enforced.
        mFNESetupDelayInSeconds = sec;
    }

    /**
     * Set the EC500 Off-PBX Telephone Service (OPS) Simulring disable FNE.
     *
     * @param number The new setting for the EC500 Off-PBX Telephone Service (OPS) Simulring disable
     *               FNE.
     */
    public void setFNESimRingDisableNumber(String number) {
        mFNESimRingDisableNumber = number;
    }

    /**
     * Set the EC500 Off-PBX Telephone Service (OPS) Simulring enable FNE.
     *
     * @param number The new setting for the EC500 Off-PBX Telephone Service (OPS) Simulring enable
     *               FNE.
     */
    public void setFNESimRingEnableNumber(String number) {
        mFNESimRingEnableNumber = number;
    }

    /**
     * Set the Station Security Enabled setting.
     */
    public void setStationSecurityEnabled(boolean stationSecurityEnabled) {
        mStationSecurityEnabled = stationSecurityEnabled;
    }

    /**
     * Set the Voicemail Number.
     *
     * @param number The Voicemail Number.
     */
    public void setVoicemailNumber(String number) {
        // A null number is stored as is and is later returned by getVoicemailNumber.
        mVoicemailNumber = number;
    }

} /* end public class EC500Configuration */
