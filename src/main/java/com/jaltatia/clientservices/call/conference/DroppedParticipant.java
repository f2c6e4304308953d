package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;

/**
 * Adds listener registration and re-invitation to the basic participant view.
 */
public interface DroppedParticipant extends Participant
{
    void addListener(DroppedParticipantListener listener);

    /**
     * Re-invites the participant. If the re-invitation is successful, the onSuccess() method of
     * {@link com.jaltatia.clientservices.call.CallCompletionHandler} <code>handler</code> will be invoked. If the re-invitation fails, the
     * onError() method will be invoked.
     */
    void reinvite(CallCompletionHandler handler);

    void removeListener(DroppedParticipantListener listener);
}
