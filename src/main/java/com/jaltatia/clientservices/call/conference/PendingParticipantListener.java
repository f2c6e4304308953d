package com.jaltatia.clientservices.call.conference;

/**
 * Callbacks receive the participant whose request changed state.
 */
public interface PendingParticipantListener
{

    /**
     * This method is called when the pending participant is accepted.
     */
    public void onPendingParticipantAccepted(PendingParticipant a_pendingParticipant);

    /**
     * This method is called when the request of the pending participant is cancelled.
     */
    public void onPendingParticipantCancelled(PendingParticipant a_pendingParticipant);

    /**
     * This method is called when the pending participant is denied.
     */
    public void onPendingParticipantDenied(PendingParticipant a_pendingParticipant);
}
