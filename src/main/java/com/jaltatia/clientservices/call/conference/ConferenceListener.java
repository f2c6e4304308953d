package com.jaltatia.clientservices.call.conference;

import java.util.List;

/**
 * An instance of this interface is notified of changes to the state of a
 * {@link Conference}.
 * <p/>
 * <b>Note:</b> This interface includes methods for handling all events related
 * to conferences. Therefore there are methods here that are not applicable
 * to all types of conferences. For example, methods dealing with video conferencing
 * are not applicable to audio-only conferences.
 *
 * @see Conference
 */
public interface ConferenceListener
{

    /**
     * Java interfaces here have no default methods, so an implementation must supply every
     * callback, including the video ones, even for an audio-only conference.
     */
    public void onConferenceActiveTalkersChanged(Conference conference, List<Participant> activeTalkers);

    public void onConferenceAlwaysDisplayActiveSpeakerVideoChanged(Conference conference, boolean value);

    public void onConferenceAvailableVideoLayoutsChanged(Conference conference, VideoLayout[] videoLayouts);

    public void onConferenceActiveSpeakerVideoPositionChanged(Conference conference, int position);

    public void onConferenceCapabilitiesChanged(Conference conference);

    /**
     * The boolean carries the new state, not a toggle; the same applies to the other boolean
     * callbacks below.
     */
    public void onConferenceContinuationStatusChanged(Conference conference, boolean isContinuing);

    public void onConferenceVideoStatusChanged(Conference conference, boolean videoStatus);

    public void onConferenceEntryExitToneStatusChanged(Conference conference, boolean entryExitToneStatus);

    public void onConferenceLectureModeStatusChanged(Conference conference, boolean lectureModeStatus);

    public void onConferenceLockStatusChanged(Conference conference, boolean isLocked);

    public void onConferenceRecordingStatusChanged(Conference conference, boolean isRecording);

    public void onConferenceSubjectChanged(Conference conference, String newSubject);

    public void onConferenceVideoLayoutChanged(Conference conference, VideoLayout newVideoLayout);

    public void onConferenceBrandNameChanged(Conference conference, String brandName);

    public void onConferenceDisplayVideoParticipantNameChanged(Conference conference, boolean enable);

    /**
     * Paired with onConferencePendingParticipantRemoved, which receives the same kind of object
     * when the request leaves the pending state.
     */
    public void onConferencePendingParticipant(Conference conference, PendingParticipant pendingParticipant);

    /**
     * Hand raised and lowered carry only the conference, with no participant argument.
     */
    public void onConferenceHandLowered(Conference conference);

    public void onConferenceHandRaised(Conference conference);

    public void onConferencePendingParticipantRemoved(Conference conference, PendingParticipant pendingParticipant);

    /**
     * Paired with onConferenceServiceUnavailable; both receive only the conference.
     */
    public void onConferenceServiceAvailable(Conference conference);

    public void onConferenceServiceUnavailable(Conference conference);

    public void onConferenceVideoSelfSeeChanged(Conference conference, boolean selfSee);
}
