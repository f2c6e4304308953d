/*
 * Represents a participant who has dropped out of a conference and can be re-invited, reusing the
 * native-backed fields and lazy getters of ParticipantImpl. The re-invite itself runs in native
 * code through reinvite, and its outcome reaches the caller's CallCompletionHandler through the
 * two private outcome methods. Listeners are kept in a copy-on-write set, and equality rests on
 * the participant id.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.call.CallError;
import com.jaltatia.clientservices.call.CallException;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class DroppedParticipantImpl extends ParticipantImpl implements DroppedParticipant
{
    private Set<DroppedParticipantListener> mListeners = new CopyOnWriteArraySet();

    /**
     * Builds a CallException whose message ends with error.toString(), so error must not be null;
     * with a null handler the outcome is silently dropped.
     */
    private void onDroppedParticipantReinviteFailed(CallError error, int errorCode, String errorString, CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onError(new CallException("Reinviting participant has failed: " + error.toString(), error, errorCode, errorString));
        }
    }

    private void onDroppedParticipantReinviteSuccessful(CallCompletionHandler handler)
    {
        if (handler != null) {
            handler.onSuccess();
        }
    }

    public void addListener(DroppedParticipantListener listener)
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
        // Requires the exact class, so a ParticipantImpl or PendingParticipantImpl carrying the
        // same id never equals this object.
        if (DroppedParticipantImpl.class != obj.getClass()) {
            return false;
        }
        if (this.mParticipantId == null) {
            return false;
        }
        DroppedParticipant other = (DroppedParticipant) obj;
        if (other.getParticipantId() == null) {
            return false;
        }
        return this.mParticipantId.equals(other.getParticipantId());
    }

    boolean hasNativeDroppedParticipant()
    {
        return this.mNativeStorage != 0;
    }

    public void removeListener(DroppedParticipantListener listener)
    {
        this.mListeners.remove(listener);
    }

    /**
     * new String throws NullPointerException on a null address, and the display-name setter below
     * behaves the same way.
     */
    void setAddress(String address)
    {
        this.mAddress = new String(address);
    }

    void setDisplayName(String displayName)
    {
        this.mDisplayName = new String(displayName);
    }

    public native void reinvite(CallCompletionHandler handler);
}
