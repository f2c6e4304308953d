/*
 * Base participant whose data comes from native storage when mNativeStorage is non-zero and from
 * the plain fields otherwise. The getters pull values through the private native methods and keep
 * them in the fields, each with its own caching rule, while equals and hashCode look only at the
 * participant id field.
 */
package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.contact.Contact;
import com.jaltatia.clientservices.contact.MatchedContactsWithMatchLevel;

public class ParticipantImpl
    implements Participant
{
    protected String mAddress = null;
    protected String mDisplayName = null;
    protected boolean mIsLocalUser = false;
    /**
     * Non-zero means a native participant backs this object; at zero the getters fall back to the
     * fields and the two contact-match getters return null.
     */
    protected long mNativeStorage = 0L;
    protected String mParticipantId = null;

    public boolean equals(Object obj)
    {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        if (this.mParticipantId == null) {
            return false;
        }
        Participant other = (Participant) obj;
        if (other.getParticipantId() == null) {
            return false;
        }
        return this.mParticipantId.equals(other.getParticipantId());
    }

    public String getAddress()
    {
        // The address is fetched only once: after the first non-null native value the field is
        // reused, while a null result is requested again on the next call.
        if (hasNativeParticipant() && this.mAddress == null) {
            this.mAddress = nativeGetAddress();
        }

        return this.mAddress;
    }

    public MatchedContactsWithMatchLevel getAllPossibleContactMatches()
    {
        return hasNativeParticipant() ? nativeGetAllPossibleContactMatches() : null;
    }

    public Contact getBestContactMatch()
    {
        return hasNativeParticipant() ? nativeGetBestContactMatch() : null;
    }

    public String getDisplayName()
    {
        // Unlike the address, the display name is re-read from native code on every call, so
        // changes show up at once.
        if (hasNativeParticipant()) {
            this.mDisplayName = nativeGetDisplayName();
        }

        return this.mDisplayName;
    }

    public String getParticipantId()
    {
        if ((hasNativeParticipant()) && (this.mParticipantId == null)) {
            this.mParticipantId = nativeGetParticipantId();
        }

        return this.mParticipantId;
    }

    public boolean hasNativeParticipant()
    {
        return this.mNativeStorage != 0;
    }

    public int hashCode()
    {
        int result = 1;
        // Only the id feeds the hash, matching equals: a null id gives 31, otherwise the result is
        // 31 plus the id's hashCode.
        result = 31 * result + (this.mParticipantId == null ? 0 : this.mParticipantId.hashCode());
        return result;
    }

    public boolean isLocalUser()
    {
        // Only a true result is cached: while the value is false each call asks native code again,
        // and once it is true it stays true.
        if ((hasNativeParticipant()) && (!this.mIsLocalUser)) {
            this.mIsLocalUser = nativeIsLocalUser();
        }

        return this.mIsLocalUser;
    }

    private native String nativeGetAddress();

    private native MatchedContactsWithMatchLevel nativeGetAllPossibleContactMatches();

    private native Contact nativeGetBestContactMatch();

    private native String nativeGetDisplayName();

    private native String nativeGetParticipantId();

    private native boolean nativeIsLocalUser();
}
