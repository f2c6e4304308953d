package com.jaltatia.clientservices.presence;

import java.util.Date;

/**
 * Represents presence information regarding a certain presentity.
 * <p>
 * Thread-safety: This class is not internally synchronized.
 * </p>
 */
public class Presence {
    /**
     * Request publication of the manual presence state.
     *
     * @see #getSupportedOptions()
     */
    public static final int OPTION_MANUAL_STATE = 0x0001;
    /**
     * Request publication of the presence location.
     *
     * @see #getSupportedOptions()
     */
    public static final int OPTION_LOCATION_MODE = 0x0002;
    /**
     * Request publication of the presence note.
     *
     * @see #getSupportedOptions()
     */
    public static final int OPTION_NOTE = 0x0004;

    /**
     * State fields start as UNSPECIFIED and the remaining fields start as null. This class has no
     * setter for the calendar fields, the contacts, the overall state or the presentity.
     */
    private Date mCalendarEndDate;
    private Date mCalendarStartDate;
    private PresenceState mCalendarState = PresenceState.UNSPECIFIED;
    private String mEnterpriseIMContact;
    private PresenceState mEnterpriseIMState = PresenceState.UNSPECIFIED;
    private PresenceLocationMode mLocationMode = PresenceLocationMode.UNSPECIFIED;
    private PresenceState mManualState = PresenceState.UNSPECIFIED;
    private String mNote;
    private PresenceState mOverallState = PresenceState.UNSPECIFIED;
    private String mPhoneContact;
    private PresenceState mPhoneState = PresenceState.UNSPECIFIED;
    private String mPresentity; // presentity with which this presence is associated
    /**
     * A bitmask of the OPTION_ constants, 0 when none is requested. For example,
     * OPTION_MANUAL_STATE | OPTION_NOTE gives 0x0005.
     */
    private int mSupportedOptions;
    private String mVideoContact;
    private PresenceState mVideoState = PresenceState.UNSPECIFIED;

    /**
     * Creates a presence with all states unspecified and no supported options.
     */
    public Presence() {
    }

    /**
     * Creates a presence with the given supported options.
     *
     * @param supportedOptions The options to be set
     */
    public Presence(int supportedOptions) {
        // Stored as given with no validation, so bits outside the three OPTION_ constants are
        // kept.
        mSupportedOptions = supportedOptions;
    }

    /**
     * Calendar end date.
     *
     * @return The calendar end date
     */
    public Date getCalendarEndDate() {
        // Returns the stored Date itself, so changing the returned object changes this presence.
        return mCalendarEndDate;
    }

    /**
     * Calendar start date.
     *
     * @return The calendar start date
     */
    public Date getCalendarStartDate() {
        // Returns the stored Date itself, so changing the returned object changes this presence.
        return mCalendarStartDate;
    }

    /**
     * Calendar state.
     *
     * @return The calendar status
     */
    public PresenceState getCalendarState() {
        return mCalendarState;
    }

    /**
     * Enterprise IM contact address.
     *
     * @return The enterprise IM contact address
     */
    public String getEnterpriseIMContact() {
        return mEnterpriseIMContact;
    }

    /**
     * Enterprise IM state.
     *
     * @return Enterprise IM status
     */
    public PresenceState getEnterpriseIMState() {
        return mEnterpriseIMState;
    }

    /**
     * Location mode status.
     *
     * @return Location mode status
     */
    public PresenceLocationMode getLocationMode() {
        return mLocationMode;
    }

    /**
     * Retrieve the manual state.
     *
     * @return The manual state
     */
    public PresenceState getManualState() {
        return mManualState;
    }

    /**
     * Retrieve the presence note.
     *
     * @return The presence note
     */
    public String getNote() {
        return mNote;
    }

    /**
     * Overall presence status.
     *
     * @return The overall presence status
     */
    public PresenceState getOverallState() {
        return mOverallState;
    }

    /**
     * Phone contact address.
     *
     * @return The phone contact address
     */
    public String getPhoneContact() {
        return mPhoneContact;
    }

    /**
     * Phone state.
     *
     * @return The phone status
     */
    public PresenceState getPhoneState() {
        return mPhoneState;
    }

    /**
     * Presentity identifier.
     *
     * @return The presentity identifier
     */
    public String getPresentity() {
        return mPresentity;
    }

    /**
     * Bitwise-OR of those options supported by the app for this {@code Presence} instance.
     *
     * @return The bitwise-OR of those options supported by the app for this {@code Presence} instance
     * @see #OPTION_MANUAL_STATE
     * @see #OPTION_LOCATION_MODE
     * @see #OPTION_NOTE
     */
    public int getSupportedOptions() {
        // Test a single option with a mask, for example (getSupportedOptions() & OPTION_NOTE) !=
        // 0.
        return mSupportedOptions;
    }

    /**
     * Video contact address.
     *
     * @return The video contact address
     */
    public String getVideoContact() {
        return mVideoContact;
    }

    /**
     * Video state.
     *
     * @return The video status
     */
    public PresenceState getVideoState() {
        return mVideoState;
    }

    /**
     * Update the enterprise IM state
     * @param presenceState set the presence state
     */
    public void setEnterpriseIMState(PresenceState presenceState) {
        // Accepts null, which replaces the UNSPECIFIED default. The same holds for the other state
        // setters.
        mEnterpriseIMState = presenceState;
    }

    /**
     * Update the location mode
     * @param presenceLocation Presence Location
     */
    public void setLocationMode(PresenceLocationMode presenceLocation) {
        mLocationMode = presenceLocation;
    }

    /**
     * Update the manual state
     * @param presenceState set presence state
     */
    public void setManualState(PresenceState presenceState) {
        // Setting a value does not set its OPTION_ bit. The mask changes only through the
        // constructor or setSupportedOptions.
        mManualState = presenceState;
    }

    /**
     * Update the presence note
     * @param note input presence note information
     */
   public void setNote(String note) {
       mNote = note;
   }

    /**
     * Update the phone state
     * @param presenceState set presence state
     */
    public void setPhoneState(PresenceState presenceState) {
        mPhoneState = presenceState;
    }

    /**
     * Sets those options that this {@code Presence} object should request of
     * the server to be published.
     * @param supportedOptions bitwise-OR of {@link #OPTION_LOCATION_MODE},
     * {@link #OPTION_MANUAL_STATE}, and {@link #OPTION_NOTE} to request
     * publication of such options
     */
    public void setSupportedOptions(int supportedOptions) {
        mSupportedOptions = supportedOptions;
    }

    /**
     * Update the video state
     * @param presenceState set presence state for Video
     */
    public void setVideoState(PresenceState presenceState) {
        mVideoState = presenceState;
    }
}
