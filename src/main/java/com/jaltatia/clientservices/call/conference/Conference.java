package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.Call;
import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.common.Capability;
import com.jaltatia.clientservices.common.DataSet;

/**
 * @brief Represents a conference.
 * <p>
 * A Conference is comprised of a set of participants.
 */
public interface Conference
{
	/**
	 * Adds a new listener for this conference.
	 * <p>
	 * @param listener
	 * The listener to add
	 */
	void addListener(ConferenceListener listener);
	
	/**
	 * Adds the participant represented by an existing Call to this conference.
	 * Returns asynchronously with the result of this operation.
	 * <p>
	 * @param privateCall Call object of call that is to be added to this conference.
	 * @param handler Completion handler that will notify caller of the add participant operation's result.
	 */
	void addParticipant(Call privateCall, CallCompletionHandler handler);

	/**
	 * Adds the participant at the given address to this conference. Returns asynchronously
	 * with the result of this operation.
	 * <p>
	 * @param address The address to add to the conference.
	 * @param handler Completion handler that will notify caller of the add participant operation's result.
	 */
	void addParticipant(String address, CallCompletionHandler handler);
	
	/**
	 * Returns whether the conference is set to allow multiple presenters.
	 *
	 * @return {@code true} if the conference is set to allow multiple presenters, {@code false}
	 * otherwise.
	 */
	boolean areMultiplePresentersAllowed();
	
	/**
	 * Gets the "accept pending participant" capability for this conference.
	 * <p>
	 * @return
	 * Capability object containing whether accepting pending participants is allowed or not.
	 */
	Capability getAcceptPendingParticipantCapability();
	
	/**
	 * Returns the active speaker video position.
	 * <p>
	 * @return Index representing the position of the active speaker in the video layout.
	 */
	int getActiveSpeakerVideoPosition();
	
	/**
	 * Gets the "active talker" capability for this conference.
	 * <p>
	 * 
	 * @return
	 * Capability object containing whether the active talker feature is allowed or not.
	 */
	Capability getActiveTalkerCapability();
	
	/**
	 * Returns a set of the active talkers in the conference.
	 * <p>
	 * @return
	 * A DataSet of ActiveParticipant objects for the active talkers.
	 */
	DataSet<ActiveParticipant> getActiveTalkers();
	
	/**
	 * Gets the "add participant via dialout" capability for this conference.
	 * <p>
	 * Used to determine whether the {@link #addParticipant(String, CallCompletionHandler)}
	 * operation can be performed on the conference.
	 * <p>
	 * @return
	 * Capability object containing whether adding participants via dialout is allowed.
	 */
	Capability getAddParticipantViaDialoutCapability();

	/**
	 * Capability for blocking self video. Unlike the update capabilities below, no method of this
	 * interface names it as its condition.
	 */
	Capability getBlockSelfVideoCapability();

	/**
	 * Gets the brand name of the conference.
	 * <p>
	 * @return
	 * The current brand of the conference.
	 */
	String getBrandName();

	/**
	 * Gets the Collaboration URI for the conference.
	 * <p>
	 * @return
	 * The current collaboration endpoint (URI) for the conference.
	 */
	String getCollaborationURI();
	/**
	 *  Returns the currently active video layout.
	 *  <p>
	 *  @return  A VideoLayout value.
	 */
	VideoLayout getCurrentVideoLayout();
	
	/**
	 * Gets the "deny pending participant" capability for this conference.
	 * <p>
	 * @return
	 * Capability object containing whether denying a pending participant is allowed.
	 * {@code true} deny pending participant is allowed.
	 * {@code false} deny pending participant is not allowed.
	 */
	Capability getDenyPendingParticipantCapability();
	
	/**
	 * Returns a set of the participants that have been dropped from the conference.
	 * <p>
	 * @return  A DataSet of DroppedParticipant objects dropped from the conference, or
	 *          an empty set if there are none.
	 */
	DataSet<DroppedParticipant> getDroppedParticipants();

	/**
	 * Returns the chat for this conference. getSupportInConferenceChatCapability tells whether
	 * chat is supported. ChatListener reports when the chat service becomes available or
	 * unavailable.
	 */
	Chat getInConferenceChat();

	/**
	 * Returns the meeting minutes object for this conference.
	 */
	MeetingMinutes getMeetingMinutes();
	
	/**
	 * Returns whether moderating conference is allowed.
	 * <p>
	 * @return
	 * Capability object containing whether moderate conference is allowed.
	 * <p>
	 * {@code true} moderate conference is allowed.
	 * {@code false} moderate conference is not allowed.
	 */
	Capability getModerateConferenceCapability();
	
	/**
	 * Gets the "mute all participants" capability for this conference.
	 * <p>
	 * @return
	 * Capability object containing whether muting all participants is allowed.
	 * <p>
	 * {@code true} muting all participants is allowed.
	 * {@code false} muting all participants is not allowed.
	 */
	Capability getMuteAllParticipantsCapability();

	/**
	 * Capability for muting self audio; getUnmuteSelfAudioCapability covers the reverse.
	 */
	Capability getMuteSelfAudioCapability();
	
	/**
	 * Returns a set of the participants in this conference.
	 * <p>
	 * @return  A DataSet of ActiveParticipant objects active in the conference, or
	 *          an empty set if there are none.
	 */
	DataSet<ActiveParticipant> getParticipants();
	
	/**
	 * Returns a set of the pending participants in this conference.
	 * <p>
	 * @return  A DataSet of PendingParticipant objects pending responses in the conference, or
	 *          an empty set if there are none.
	 */
	DataSet<PendingParticipant> getPendingParticipants();
	
	/**
	 * Returns a set of the most recent talkers in the conference.
	 * <p>
	 * @return
	 * A DataSet of ActiveParticipant objects for the recent talkers.
	 */
	DataSet<ActiveParticipant> getRecentTalkers();

	/**
	 * Gets the "remove/select participant" capability for this conference.
	 * <p>
	 * @return
	 * Capability object containing whether the "remove/select participant" capability is allowed.
	 * {@code true} The "remove/select participant" capability is allowed.
	 * {@code false} The "remove/select participant" capability is not allowed.
	 */
	Capability getRemoveSelectParticipantCapability();

	/**
	 * Gets the "retrieve participant list" capability for this conference.
	 * <p>
	 * @return
	 * Capability object containing whether the "retrieve participant list" capability is allowed.
	 * {@code true} The "retrieve participant list" capability is allowed.
	 * {@code false} The "retrieve participant list" capability is not allowed.
	 */
	Capability getRetrieveParticipantListCapability();
	
	/**
	 * Gets the subject of the conference.
	 * <p>
	 * @return
	 * The subject of the conference.
	 */
	String getSubject();
	
	/**
	 * Capability telling whether this conference supports the in-conference chat returned by
	 * getInConferenceChat.
	 */
	Capability getSupportInConferenceChatCapability();
	
	/**
	 * Gets whether this conference object supports the "lower hand" capability.
	 * <p>
	 * @return A Capability indicating whether this conference object supports the capability.
	 */
	Capability getSupportLowerHandCapability();
	
	/**
	 * Gets whether this conference object supports the 'meeting minutes' capability.
	 * 
	 * @return A Capability indicating whether this conference object supports the meeting minutes capability.
	 */
	Capability getSupportMeetingMinutesCapability();
	
	/**
	 * Gets whether this conference object supports the "raise hand" capability.
	 * <p>
	 * @return A Capability indicating whether this conference object supports the capability.
	 */
	Capability getSupportRaiseHandCapability();

	/**
	 *  @return  A value of type VideoLayout[] indicating the video layouts supported.
	 */
	VideoLayout[] getSupportedVideoLayoutList();
	/**
	 * Capability for ending the conference through terminateConference.
	 */
	Capability getTerminateConferenceCapability();

	/**
	 * Capability for unblocking self video, the reverse of getBlockSelfVideoCapability.
	 */
	Capability getUnblockSelfVideoCapability();
	
	/**
	 * Capability for unmuteAllParticipants, the counterpart of getMuteAllParticipantsCapability
	 * for muteAllParticipants.
	 */
	Capability getUnmuteAllParticipantsCapability();

	/**
	 * Capability for unmuting self audio, the reverse of getMuteSelfAudioCapability.
	 */
	Capability getUnmuteSelfAudioCapability();
	
	/**
	 * Gets whether this conference supports the "update active speaker video position" capability.
	 * This capability is a condition when calling
	 * {@link #setActiveSpeakerVideoPosition(int, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether update active speaker video position is allowed
	 * or not.
	 * {@code true} update active speaker video position is allowed.
	 * {@code false} update active speaker video position is not allowed.
	 */
	Capability getUpdateActiveSpeakerVideoPositionCapability();
	
	/**
	 * Gets whether this conference supports the "update continuation status" capability.
	 * This capability is a condition when calling
	 * {@link #setContinuation(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether updating the conference's continuation status is allowed
	 * or not.
	 * {@code true} continuation status updates are allowed.
	 * {@code false} continuation status updates are not allowed.
	 */
	Capability getUpdateContinuationStatusCapability();
	
	/**
	 * Gets whether this conference supports the "update display video participant name" capability.
	 * This capability is a condition when calling {@link #setDisplayVideoParticipantName(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether updating the display of the video participant name is allowed.
	 * {@code true} updating the display of the video participant name is allowed.
	 * {@code false} updating the display of the video participant name is not allowed.
	 */
	Capability getUpdateDisplayVideoParticipantNameCapability();
	
	/**
	 * Gets whether this conference supports the "update entry exit tone status" capability.
	 * This capability is a condition when calling {@link #setEntryExitTone(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether updating the entry exit tone status is allowed.
	 *  {@code true} updating the entry exit tone status is allowed.
	 *  {@code false} updating the entry exit tone status is not allowed.
	 */
	Capability getUpdateEntryExitToneStatusCapability();
	
	/**
	 * Gets whether this conference supports the "update lecture mode status" capability.
	 * This capability is a condition when calling {@link #setLectureMode(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether updating the lecture mode status is allowed.
	 * {@code true} updating the lecture mode status is allowed.
	 * {@code false} updating the lecture mode status is not allowed.
	 */
	Capability getUpdateLectureModeStatusCapability();

	/**
	 * Gets whether this conference supports the "update lock status" capability.
	 * This capability is a condition when calling {@link #setLocked(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether the conference's lock status is allowed to be updated.
	 *  {@code true} the lock status is allowed to be updated.
	 *  {@code false} the lock status is not allowed to be updated.
	 */
	Capability getUpdateLockStatusCapability();
	
	/**
	 * Gets whether this conference supports the "update multiple presenters" capability.
	 * This capability is a condition when calling {@link #setMultiplePresentersAllowed(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether the conference's multiple presenters setting
	 * is allowed to be updated.
	 * {@code true} the multiple presenters setting is allowed to be updated.
	 * {@code false} the multiple presenters setting is not allowed to be updated.
	 */
	Capability getUpdateMultiplePresentersCapability();
	
	/**
	 * Gets whether this conference supports the "update recording status" capability.
	 * This capability is a condition when calling {@link #setRecording(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether the conference recording status is allowed to be updated.
	 * {@code true} The conference recording status is permitted to be updated.
	 * {@code false} The conference recording status is not permitted to be updated.
	 */
	Capability getUpdateRecordingStatusCapability();
	
	/**
	 * Gets whether this conference supports the "update video allowed status" capability.
	 * This capability is a condition when calling {@link #setVideoAllowed(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether the conference's video status
	 * is allowed to be updated.
	 * {@code true} the conference's video status is allowed to be updated.
	 * {@code false} the conference's video status is not allowed to be updated.
	 */
	Capability getUpdateVideoAllowedStatusCapability();

	/**
	 *  @return  A Capability value indicating whether updating the video layout is allowed.  When
	 *           allowed, the setVideoLayout() API can be called to update the video layout.
	 */
	Capability getUpdateVideoLayoutCapability();

	/**
	 * Gets whether this conference supports the "update video self-see" capability.
	 * This capability is a condition when calling {@link #setVideoSelfSee(boolean, CallCompletionHandler)}.
	 * <p>
	 * @return
	 * Capability object containing whether the conference's self-see status
	 * is allowed to be updated.
	 *  {@code true} the conference's self-see status is allowed to be updated.
	 *  {@code false} the conference's self-see status is not allowed to be updated.
	 */
	Capability getUpdateVideoSelfSeeCapability();
	
	/**
	 * Indicates whether video active speaker is displayed always.
	 * <p>
	 * @return
	 * {@code true} active speaker video is displayed always.
	 * {@code false} active speaker video is not displayed always.
	 */
	boolean isActiveSpeakerVideoAlwaysDisplayed();
	
	/**
	 * Indicates whether conference continuation is active.
	 * <p>
	 * @return
	 * {@code true} conference continuation is active.
	 * {@code false} conference continuation is not active.
	 */
	boolean isContinuationActive();

	/**
	 * Indicates whether conference entry exit tone is active.
	 * <p>
	 * @return
	 * {@code true} entry exit tone is active.
	 * {@code false} entry exit tone is not active.
	 */
	boolean isEntryExitToneActive();
	
	/**
	 * Hand-raised state kept by the conference itself, paired with raiseHand and lowerHand.
	 * ActiveParticipant.isHandRaised reports each participant separately.
	 */
	boolean isHandRaised();

	/**
	 * Indicates whether lecture mode is active for the conference.
	 * <p>
	 * @return
	 * {@code true} lecture mode is active.
	 * {@code false} lecture mode is not active.
	 */
	boolean isLectureModeActive();
	
	/**
	 * Indicates whether the conference is locked.
	 * <p>
	 * @return
	 * {@code true} conference is locked.
	 * {@code false} conference is not locked.
	 */
	boolean isLocked();
	
	/**
	 * Indicates whether conference recording is active.
	 * <p>
	 * @return
	 * {@code true} conference recording is active.
	 * {@code false} conference recording is not active.
	 */
	boolean isRecordingActive();
	
	/**
	 * Indicates whether video is allowed in the conference. This
	 * only indicates whether video is allowed, not whether any
	 * participants are currently using video.
	 * <p>
	 * @return
	 * {@code true} video is allowed
	 * {@code false} video is not allowed
	 */
	boolean isVideoAllowed();
	
	/**
	 * Indicates whether video participant names are displayed.
	 * <p>
	 * @return
	 * {@code true} video participant names are displayed.
	 * {@code false} video participant names are not displayed.
	 */
	boolean isVideoParticipantNameDisplayActive();
	
	/**
	 * Indicates whether video self-see is active.
	 * <p>
	 * @return
	 * {@code true} video self-see is active.
	 * {@code false} video self-see is not active.
	 */
	boolean isVideoSelfSeeActive();

	/**
	 * Lowers a raised hand. getSupportLowerHandCapability tells whether this is supported, and the
	 * handler reports the asynchronous result. To lower a given participant's hand, use
	 * ActiveParticipant.lowerHand.
	 */
	void lowerHand(CallCompletionHandler handler);

	/**
	 * Mutes all conference participants.
	 * <p>
	 * @param handler
	 * Completion handler that will notify caller of API call's result.
	 */
	void muteAllParticipants(CallCompletionHandler handler);
	
	/**
	 * Raises a hand in the conference. getSupportRaiseHandCapability tells whether this is
	 * supported, and the handler reports the asynchronous result.
	 */
	void raiseHand(CallCompletionHandler handler);
	
	/**
	 * Removes the last added participant from the conference.
	 * <p>
	 * @param handler
	 * An optional object to be notified when the operation is complete.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Remove/Select Participant" capability is not allowed.
	 */
	void removeLastParticipant(CallCompletionHandler handler);

	/**
	 * Removes a listener from this conference.
	 * <p>
	 * @param listener
	 * The listener to remove
	 */
	void removeListener(ConferenceListener listener);
	
	/**
	 * Removes a participant from the conference.
	 * <p>
	 * @param participant
	 * The participant to remove.
	 * <p>
	 * @param handler
	 * An optional object to be notified when the operation is complete. It will receive an onSuccess
	 * call if the operation was successful, or onError otherwise.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Remove/Select Participant" capability is not allowed.
	 */
	void removeParticipant(ActiveParticipant participant, CallCompletionHandler handler);
	
	/**
	 * Moves the active speaker to the given position in the video layout, using the same index
	 * that getActiveSpeakerVideoPosition returns. getUpdateActiveSpeakerVideoPositionCapability is
	 * the documented condition for this call, and the handler reports the result.
	 */
	void setActiveSpeakerVideoPosition(int activeSpeakerVideoPosition, CallCompletionHandler handler);

	/**
	 * Sets whether conference continuation is active.
	 * <p>
	 * @param active
	 * Indication whether active continuation state of the conference should be set.
	 * {@code true} conference is set to actively continue.
	 * {@code false} conference is set to not actively continue.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update continuation status' capability is not allowed.
	 */
	void setContinuation(boolean active, CallCompletionHandler handler);
	
	/**
	 * Configures whether a conference participant's name is displayed in the video.
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update display video participant name' capability is not allowed.
	 * <p>
	 * @param displayVideoParticipantName
	 * Indication of whether video participant names should be displayed.
	 * true: The participant name is displayed.
	 * false: The participant name is hidden.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 */
	void setDisplayVideoParticipantName(boolean displayVideoParticipantName, CallCompletionHandler handler);
	
	/**
	 * Configures whether a conference plays entry exit tone whenever a participant enters or leaves the conference.
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update entry exit tone status' capability is not allowed.
	 * <p>
	 * @param entryExitTone
	 * Indication whether entry exit tone should be played into the conference.
	 * {@code true} entry exit tones should be played when conference participants enter and exit the conference.
	 * {@code false} entry exit tones should not be played.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 */
	void setEntryExitTone(boolean entryExitTone, CallCompletionHandler handler);
	
	/**
	 * Sets whether lecture mode is active in a conference.
	 * <p>
	 * @param active
	 * Indication whether lecture mode should be set in the conference.
	 * {@code true} lecture mode in the conference should be set active.
	 * {@code false} lecture mode in the  conference should be set not active
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 * <p>
	 * @throws IllegalStateException
	 * If the update lecture mode status capability is not allowed.
	 */
	void setLectureMode(boolean active, CallCompletionHandler handler);
	
	/**
	 * Locks or unlocks the conference. Locking makes the conference private so that no new
	 * participants can be added. Unlocking makes the conference available to all new
	 * participants.
	 * <p>
	 * @param locked
	 * Indication whether owner of the conference wants to lock the conference.
	 * {@code true} locks the conference, making it private.
	 * {@code false} unlocks the conference, making it publicly accessible.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 * <p>
	 * @throws IllegalStateException
	 * If the update lock status capability is not allowed.
	 */
	void setLocked(boolean locked, CallCompletionHandler handler);
	
	/**
	 * Allows or disallows multiple presenters.
	 * <p>
	 * @param allowed
	 * Indication whether conference should support multiple presenters.
	 * {@code true} multiple presenters are allowed.
	 * {@code false} multiple presenters are not allowed.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update multiple presenters' capability is not allowed.
	 */
	void setMultiplePresentersAllowed(boolean allowed, CallCompletionHandler handler);
	
	
	/**
	 * Enables or disables recording of the conference.
	 * <p>
	 * @param active
	 * Indication whether active recording state of the conference should be set.
	 * {@code true} conference is recording audio/video.
	 * {@code false} conference is not recording audio/video.
	 * <p>
	 * @param handler
	 * receives the success or failure notifications.
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update recording status' capability is not allowed.
	 */
	void setRecording(boolean active, CallCompletionHandler handler);
	
	/**
	 * Allows or disallows video in the conference.
	 * <p>
	 * @param videoAllowed
	 * Indication whether video should be allowed in the conference
	 * {@code true} video is allowed in the conference
	 * {@code false} video is not allowed in the conference
	 * <p>
	 * @param handler
	 * Completion handler for notification purpose
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update video allowed status' capability is not allowed.
	 */
	void setVideoAllowed(boolean videoAllowed, CallCompletionHandler handler);
	
	/**
	 *  Sets the video layout of the conference.
	 *  <p>
	 *  @param layout  The video layout.
	 *  @param handler  An optional object describing the result of the change.
	 *  <p>
	 *  @throws IllegalStateException  Setting the layout is not currently allowed.
	 */
	void setVideoLayout(VideoLayout layout, CallCompletionHandler handler);
	/**
	 * Sets whether video self see is active.
	 * <p>
	 * @param selfSee
	 * Indication whether self see should be set.
	 * {@code true} self see video is enabled.
	 * {@code false} self see video is not enabled.
	 * <p>
	 * @param handler
	 * An optional object describing the result of the change (i.e. the operation request).
	 * <p>
	 * @throws IllegalStateException
	 * If the 'update video self-see' capability is not allowed.
	 */
	void setVideoSelfSee(boolean selfSee, CallCompletionHandler handler);
	
	/**
	 * Terminates the conference.
	 * <p>
	 * @param handler
	 * An optional completion handler providing the ability to be notified about the success or
	 * failure of the operation.
	 */
	void terminateConference(CallCompletionHandler handler);
	
	/**
	 * Unmutes all conference participants, reversing muteAllParticipants. The handler reports the
	 * result, and getUnmuteAllParticipantsCapability tells whether this is allowed.
	 */
	void unmuteAllParticipants(CallCompletionHandler handler);

}
