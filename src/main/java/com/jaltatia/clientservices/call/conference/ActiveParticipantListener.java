/*
 * Callbacks for changes to one conference participant, each passing that participant typed as
 * Participant. In ActiveParticipantImpl every callback fires after the matching field is updated,
 * so the participant's getters already report the new state. The status callbacks also pass the
 * new value.
 */
package com.jaltatia.clientservices.call.conference;

/**
 * @brief Used to receive state changes for an ActiveParticipant.
 */
public interface ActiveParticipantListener
{
	void onParticipantAudioStatusChanged(Participant participant, ParticipantMediaStatus mediaStatus);
	/**
	 * No value is passed; read isActiveInCollaboration back from the participant.
	 */
	void onParticipantCollaborationStatusChanged(Participant participant);
	void onParticipantConnectionStatusChanged(Participant participant, ParticipantConnectionStatus connectionStatus);
	void onParticipantHandLowered(Participant participant);
	void onParticipantHandRaised(Participant participant);
	void onParticipantSetAsLecturer(Participant participant);
	void onParticipantSetAsModerator(Participant participant);
	void onParticipantSetAsPresenter(Participant participant);
	void onParticipantUnsetAsLecturer(Participant participant);
	void onParticipantUnsetAsModerator(Participant participant);
	void onParticipantUnsetAsPresenter(Participant participant);
	void onParticipantVideoStatusChanged(Participant participant, ParticipantMediaStatus mediaStatus);
}
