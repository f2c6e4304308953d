package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.common.Capability;

/**
 * @brief Provides access to a participant that is in a conference.
 */
public interface ActiveParticipant extends Participant
{
	/**
	 * Adds a listener to receive state change notifications for this object.
	 * <p>
	 * @param listener
	 * The listener to add.
	 */
	void addListener(ActiveParticipantListener listener);
	
	/**
	 * Blocks the video media stream for this participant being delivered to all
	 * other participants in the conference.
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation
	 * completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Block Participant Video" capability is not allowed.
	 */
	void blockVideo(CallCompletionHandler handler);
	
	/**
	 * Retrieves the assign participant as lecturer capability. Calling {@link #setAsLecturer(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getAssignParticipantAsLecturerCapability();
	
	/**
	 * Retrieves the assign participant as moderator capability. Calling {@link #setAsModerator(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getAssignParticipantAsModeratorCapability();
	
	/**
	 * Retrieves the assign participant as presenter capability. Calling {@link #setAsPresenter(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getAssignParticipantAsPresenterCapability();
	
	/**
	 * Retrieves the block participant video capability. Calling {@link #blockVideo(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getBlockParticipantVideoCapability();
	
	/**
	 * Retrieves the lower participant hand capability. Calling {@link #lowerHand(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getLowerParticipantHandCapability();
	
	/**
	 * Retrieves the mute participant audio capability. Calling {@link #mute(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getMuteParticipantAudioCapability();
	
	/**
	 * Gets the media status of the audio stream for this participant.
	 * <p>
	 * @return
	 * The media status of the audio stream for this participant.
	 */
	ParticipantMediaStatus getParticipantAudioStatus();
	
	/**
	 * Gets the connection status of this participant.
	 * <p>
	 * @return
	 * The connection status of this participant.
	 */
	ParticipantConnectionStatus getParticipantConnectionStatus();
	
	/**
	 * Gets the media status of the video stream for this participant.
	 * <p>
	 * @return
	 * The media status of the video stream for this participant.
	 */
	ParticipantMediaStatus getParticipantVideoStatus();
	
	/**
	 * Retrieves the unblock participant video capability. Calling {@link #unblockVideo(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getUnblockParticipantVideoCapability();
	
	/**
	 * Retrieves the unmute participant audio capability. Calling {@link #unmute(CallCompletionHandler)}
	 * when this capability is not allowed will result in {@link IllegalStateException} being thrown.
	 */
	Capability getUnmuteParticipantAudioCapability();

	/**
	 * Indicates whether this participant has an audio media stream in the conference,
	 * regardless of whether the audio stream is muted.
	 * <p>
	 * @return
	 * A boolean indicating whether the participant is an active audio participant.
	 * {@code true}    Indicates this participant is an active audio participant.
	 * {@code false}	Indicates this participant is not an active audio participant.
	 */
	boolean isActiveAudioParticipant();
	
	/**
	 * Indicates whether this participant is an active participant in a collaboration session.
	 * <p>
	 * @return
	 * A boolean indicating whether the participant is an active participant in a collaboration session.
	 * {@code true}    Indicates this participant is an active participant in a collaboration session.
	 * {@code false}	Indicates this participant is not an active participant in a collaboration session.
	 */
	boolean isActiveInCollaboration();
	
	/**
	 * Indicates whether this participant has a video media stream in the conference,
	 * regardless of whether the video stream is blocked.
	 * <p>
	 * @return
	 * A boolean indicating whether the participant is an active video participant.
	 * {@code true}    Indicates this participant is an active video participant.
	 * {@code false}	Indicates this participant is not an active video participant.
	 */
	boolean isActiveVideoParticipant();
	
	/**
	 * Indicates whether this participant's audio media stream is muted (not delivered to other
	 * participants in the conference).
	 * <p>
	 * @return
	 * A boolean indicating whether the participant's audio stream is muted.
	 * {@code true}    The participant's audio stream is muted.
	 * {@code false}	The participant's audio stream is not muted.
	 */
	boolean isAudioMuted();

	/**
	 * Indicates whether this participant currently has a raised hand. Listeners learn of changes
	 * through onParticipantHandRaised and onParticipantHandLowered.
	 */
	boolean isHandRaised();
	
	/**
	 * Gets whether or not the participant is a designated lecturer in this conference.
	 * <p>
	 * @return
	 * {@code true}
	 * The participant is a designated lecturer.
	 * {@code false}
	 * The participant is not a designated lecturer.
	 */
	boolean isLecturer();
	
	/**
	 * Indicates whether the participant is a designated moderator in this conference. Changes are
	 * reported through onParticipantSetAsModerator and onParticipantUnsetAsModerator.
	 */
	boolean isModerator();
	
	/**
	 * Gets whether or not the participant is a designated presenter in this conference.
	 * <p>
	 * @return
	 * {@code true}
	 * The participant is a designated presenter.
	 * {@code false}
	 * The participant is not a designated presenter.
	 */
	boolean isPresenter();

	/**
	 * Indicates whether this participant's video media stream is being blocked (not delivered to other
	 * participants in the conference).
	 * <p>
	 * @return
	 * A boolean indicating whether the participant's video stream is being blocked.
	 * {@code true}    The participant's video stream is being blocked from other participants.
	 * {@code false}	The participant's video stream is not being blocked from other participants.
	 */
	boolean isVideoBlocked();

	/**
	 * Lowers this participant's raised hand. The handler is optional and is invoked when the
	 * asynchronous operation completes. Calling this when the lower participant hand capability is
	 * not allowed results in IllegalStateException.
	 */
	void lowerHand(CallCompletionHandler handler);
	
	/**
	 * Mutes this participant's audio media stream for all other participants in the conference.
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Mute Participant Audio" capability is not allowed.
	 */
	void mute(CallCompletionHandler handler);
	
	/**
	 * Removes a listener from this object.
	 * <p>
	 * @param listener
	 * The listener to remove.
	 */
	void removeListener(ActiveParticipantListener listener);

	/**
	 * Assigns this participant to be a lecturer in the conference.
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Assign Participant As Lecturer" capability is not allowed.
	 */
	void setAsLecturer(CallCompletionHandler handler);

	/**
	 * Assigns this participant to be a moderator in the conference. The handler is optional and is
	 * invoked on completion. Throws IllegalStateException if the assign participant as moderator
	 * capability is not allowed.
	 */
	void setAsModerator(CallCompletionHandler handler);
	
	/**
	 * Assigns this participant to be a presenter in the conference (i.e., to have presenter privileges).
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Assign Participant As Presenter" capability is not allowed.
	 */
	void setAsPresenter(CallCompletionHandler handler);

	/**
	 * Lets this participant's video media stream reach the other participants again. The handler
	 * is optional. Throws IllegalStateException if the unblock participant video capability is not
	 * allowed.
	 */
	void unblockVideo(CallCompletionHandler handler);

	/**
	 * Unmutes this participant's audio media stream for the other participants. The handler is
	 * optional. Throws IllegalStateException if the unmute participant audio capability is not
	 * allowed.
	 */
	void unmute(CallCompletionHandler handler);

	/**
	 * Removes the designation of this participant as a lecturer in the conference.
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Assign Participant As Lecturer" capability is not allowed.
	 */
	void unsetAsLecturer(CallCompletionHandler handler);
	
	/**
	 * Removes the moderator designation of this participant. The handler is optional and is
	 * invoked when the asynchronous operation completes. Handler completion and the listener
	 * notification onParticipantUnsetAsModerator are separate callbacks.
	 */
	void unsetAsModerator(CallCompletionHandler handler);
	
	/**
	 * Removes the presenter designation of this participant in the conference (i.e., to have presenter
	 * privileges removed).
	 * <p>
	 * @param handler
	 * An optional object that will be invoked when the asynchronous operation completes.
	 * <p>
	 * @throws IllegalStateException
	 * If the "Assign Participant As Presenter" capability is not allowed.
	 */
	void unsetAsPresenter(CallCompletionHandler handler);
}
