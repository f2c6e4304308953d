/*
 * Native-backed participant awaiting admission to a conference. acceptPendingRequest and
 * denyPendingRequest run in native code, and their outcome reaches the caller's handler through
 * the private success and failure methods. The accepted, denied and cancelled events go out to
 * every registered listener. Equality follows the participant id, as in the base class.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class PendingParticipantImpl extends ParticipantImpl implements PendingParticipant
{
    /**
     * Copy-on-write set: adding a listener twice has no effect, and a listener added or removed
     * during a notification does not change the pass already under way.
     */
    private Set<PendingParticipantListener> mListeners = new CopyOnWriteArraySet();

    private void onPendingParticipantAccepted()
    {
        // Iterates a snapshot of the listeners; an exception thrown by one listener stops the
        // remaining ones from being notified.
        Iterator localIterator = this.mListeners.iterator();
        while (localIterator.hasNext())
        {
            PendingParticipantListener listener = (PendingParticipantListener) localIterator.next();
            listener.onPendingParticipantAccepted(this);
        }
    }

    /**
     * Builds a CallException whose message ends with error.toString(), so error must not be null;
     * a null handler drops the outcome.
     */
    private void onPendingParticipantAcceptFailed(CallError error, int errorCode, String errorString, CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onError(new CallException("Acceptance of the pending participant has failed: " + error.toString(), error, errorCode, errorString));
        }
    }

    private void onPendingParticipantAcceptSuccessful(CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onSuccess();
        }
    }

    /**
     * Same snapshot fan-out as acceptance, reporting a cancelled request.
     */
    private void onPendingParticipantCancelled()
    {
        Iterator localIterator = this.mListeners.iterator();
        while (localIterator.hasNext())
        {
            PendingParticipantListener listener = (PendingParticipantListener) localIterator.next();
            listener.onPendingParticipantCancelled(this);
        }
    }

    private void onPendingParticipantDenied()
    {
        Iterator localIterator = this.mListeners.iterator();
        while (localIterator.hasNext())
        {
            PendingParticipantListener listener = (PendingParticipantListener) localIterator.next();
            listener.onPendingParticipantDenied(this);
        }
    }

    private void onPendingParticipantDenyFailed(CallError error, int errorCode, String errorString, CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onError(new CallException("Denial of the pending participant has failed: " + error.toString(), error, errorCode, errorString));
        }
    }

    private void onPendingParticipantDenySuccessful(CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onSuccess();
        }
    }

    public void addListener(PendingParticipantListener listener)
    {
        this.mListeners.add(listener);
    }

    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact-class check: a DroppedParticipantImpl or a base ParticipantImpl with the same id
        // never equals this object.
        if (PendingParticipantImpl.class != obj.getClass()) {
            return false;
        }
        // Uses the stored field rather than getParticipantId(), so until the id is fetched or set
        // this object equals only itself.
        if (this.mParticipantId == null) {
            return false;
        }
        PendingParticipant other = (PendingParticipant) obj;
        if (other.getParticipantId() == null) {
            return false;
        }
        return this.mParticipantId.equals(other.getParticipantId());
    }

    public void removeListener(PendingParticipantListener listener)
    {
        this.mListeners.remove(listener);
    }

    public native void acceptPendingRequest(CallCompletionHandler handler);

    public native void denyPendingRequest(CallCompletionHandler handler);
}
