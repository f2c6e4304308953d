/*
 * A participant waiting to be admitted, whom the caller accepts or denies, with each outcome
 * reported to the given CallCompletionHandler.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;

public interface PendingParticipant
    extends Participant
{
    public abstract void acceptPendingRequest(CallCompletionHandler handler);

    public abstract void addListener(PendingParticipantListener listener);

    public abstract void denyPendingRequest(CallCompletionHandler handler);

    public abstract void removeListener(PendingParticipantListener listener);
}
