package com.jaltatia.clientservices.call.conference;

/**
 * This class contains the conference details of a {@link ConferenceCall}
 * This is not exposed to the users.
 *
 */
class ConferenceDetails {

    boolean mIsContinuationActive;
    boolean mIsEntryExitToneActive;
    boolean mIsLocked;
    boolean mIsRecordingActive;
    boolean mIsLectureModeActive;
    boolean mIsVideoAllowed;
    boolean mIsVideoSelfSeeActive;
    boolean mIsVideoParticipantNameDisplayActive;
    boolean mIsMultiplePresentersSupportActive;
    boolean mIsAlwaysDisplayActiveSpeakerVideoActive;

    /**
     * These strings stay null until assigned, so readers must handle null.
     */
    String mConferenceSubject;
    String mWebConferenceURI;
    String mConferenceBrandName;
    int mActiveSpeakerVideoPosition = 0;
    VideoLayout mCurrentVideoLayout = VideoLayout.NONE;
    /**
     * Starts holding only NONE, so the array is never empty before layouts are assigned.
     */
    VideoLayout[] mAvailableVideoLayouts = new VideoLayout[] {VideoLayout.NONE};
}
