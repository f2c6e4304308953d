package com.jaltatia.clientservices.call.conference;

/**
 * This class contains the capabilities of a {@link ConferenceCall}
 * This is not exposed to the users.
 *
 */
class ConferenceCapabilities {

    /**
     * Every flag starts false, so each capability counts as unsupported until set; fields are
     * package-private, reachable only within this package.
     */
    boolean mCanAddParticipantViaDialout;
    boolean mCanRemoveLastParticipant;
    boolean mCanMuteUnmuteAllParticipants;
    boolean mCanRetrieveParticipantList;
    boolean mCanModerateConference;
    boolean mSupportsMeetingMinutes;
    boolean mSupportsInConferenceChat;
    boolean mCanSetContinuationStatus;
    boolean mCanSetEntryExitToneStatus;
    boolean mCanSetLockStatus;
    boolean mCanSetRecordingStatus;
    boolean mCanSetVideoAllowedStatus;
    boolean mCanSetLectureModeStatus;
    boolean mCanSupportRaiseLowerHand;
    boolean mCanAcceptDenyPendingParticipant;
    boolean mCanSupportMultiplePresenters;

    boolean mCanSetVideoLayout;
}
