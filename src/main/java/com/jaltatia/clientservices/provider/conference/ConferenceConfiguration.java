package com.jaltatia.clientservices.provider.conference;

/**
 * This class manages the conferencing registration values.
 */
public class ConferenceConfiguration {
    /**
     * Any field the native call leaves unassigned stays null. The getters return it as is, with no
     * fallback value.
     */
    private String mConferenceFactoryURI;
    private String mConferencePortalURI;
    private String mModeratorCode;
    private String mModeratorURL;
    private String mParticipantCode;
    private String mParticipantURL;
    private String mVirtualRoomId;

    /**
     * Initializes a conference configuration by retrieving the conference configuration information from the native code.
     */
    public ConferenceConfiguration() {
        // This runs on every construction, so values set on one instance through the setters are
        // never carried into another. It throws UnsatisfiedLinkError if the native library is not
        // loaded.
        initializeWithNativeConfiguration();
    }

    private native void initializeWithNativeConfiguration();

    /**
     * Return the conference factory URI.
     *
     */
    public String getConferenceFactoryUri() {
        return mConferenceFactoryURI;
    }

    /**
     * Return the conference portal URI.
     *
     */
    public String getConferencePortalUri() {
        return mConferencePortalURI;
    }

    /**
     * Return the moderator code.
     *
     */
    public String getModeratorCode() {
        return mModeratorCode;
    }

    /**
     * Return the moderator URL.
     *
     */
    public String getModeratorUrl() {
        return mModeratorURL;
    }

    /**
     * Return the participant code.
     *
     */
    public String getParticipantCode() {
        return mParticipantCode;
    }

    /**
     * Return the participant URL.
     *
     */
    public String getParticipantUrl() {
        return mParticipantURL;
    }

    /**
     * Return the user virtual room ID.
     *
     */
    public String getVirtualRoomId() {
        return mVirtualRoomId;
    }

    /**
     * None of these setters validate their input. Null or empty strings are stored and returned
     * unchanged by the matching getters.
     */
    public void setConferenceFactoryUri(String conferenceFactoryUri) {
        mConferenceFactoryURI = conferenceFactoryUri;
    }

    public void setConferencePortalUri(String conferencePortalUri) {
        mConferencePortalURI = conferencePortalUri;
    }

    public void setModeratorCode(String moderatorCode) {
        mModeratorCode = moderatorCode;
    }

    public void setModeratorUrl(String moderatorUrl) {
        mModeratorURL = moderatorUrl;
    }

    public void setParticipantCode(String participantCode) {
        mParticipantCode = participantCode;
    }

    public void setParticipantUrl(String participantUrl) {
        mParticipantURL = participantUrl;
    }

    public void setVirtualRoomId(String virtualRoomId) {
        mVirtualRoomId = virtualRoomId;
    }
}
