/*
 * Describes one remote party in a call log entry: display name, matched contact, address, number,
 * enter and leave times, moderator flag and provider type, all exposed through plain getters.
 * CallLogItemImpl.getConferenceRemoteParticipants tests the provider type against CONFERENCE. The
 * equals and hashCode here decide how the participant lists inside items compare and hash.
 */
package com.jaltatia.clientservices.calllog.impl;

import com.jaltatia.clientservices.calllog.CallLogItemEndpointAddressSourceType;
import com.jaltatia.clientservices.calllog.CallLogRemoteParticipant;
import com.jaltatia.clientservices.contact.Contact;

import java.util.Date;

public class CallLogRemoteParticipantImpl implements
        CallLogRemoteParticipant {

    /**
     * Leaves every field null or false, so any getter may return null and isModerator returns
     * false.
     */
    public CallLogRemoteParticipantImpl() {

    }

    private String displayName;
    private Date enterTime;
    private boolean isModerator;
    private Date leaveTime;
    /**
     * Compared and hashed through Contact's own equals and hashCode.
     */
    private Contact matchingContact;
    /**
     * Compared by reference in equals; CallLogItemImpl filters participants on this value.
     */
    private CallLogItemEndpointAddressSourceType providerType;
    private String remoteAddress;
    private String remoteNumber;

    /**
     * Compares all eight fields and returns false at the first difference; the instanceof test
     * also accepts subclasses. Reference fields are null-safe: both null counts as equal, one null
     * as unequal, and otherwise the field's equals decides.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CallLogRemoteParticipantImpl)) {
            return false;
        }
        CallLogRemoteParticipantImpl other = (CallLogRemoteParticipantImpl) obj;
        if (displayName == null) {
            if (other.displayName != null) {
                return false;
            }
        } else if (!displayName.equals(other.displayName)) {
            return false;
        }
        if (enterTime == null) {
            if (other.enterTime != null) {
                return false;
            }
        } else if (!enterTime.equals(other.enterTime)) {
            return false;
        }
        if (this.isModerator != other.isModerator) {
            return false;
        }
        if (leaveTime == null) {
            if (other.leaveTime != null) {
                return false;
            }
        } else if (!leaveTime.equals(other.leaveTime)) {
            return false;
        }
        if (matchingContact == null) {
            if (other.matchingContact != null) {
                return false;
            }
        } else if (!matchingContact.equals(other.matchingContact)) {
            return false;
        }
        // Identity comparison with !=, the same way the item class checks this type.
        if (providerType != other.providerType) {
            return false;
        }
        if (remoteAddress == null) {
            if (other.remoteAddress != null) {
                return false;
            }
        } else if (!remoteAddress.equals(other.remoteAddress)) {
            return false;
        }
        if (remoteNumber == null) {
            if (other.remoteNumber != null) {
                return false;
            }
        } else if (!remoteNumber.equals(other.remoteNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Date getEnterTime() {
        return enterTime;
    }

    @Override
    public Date getLeaveTime() {
        return leaveTime;
    }

    @Override
    public Contact getMatchingContact() {
        return matchingContact;
    }

    @Override
    public CallLogItemEndpointAddressSourceType getProviderType() {
        return providerType;
    }

    @Override
    public String getRemoteAddress() {
        return remoteAddress;
    }

    @Override
    public String getRemoteNumber() {
        return remoteNumber;
    }

    /**
     * Combines the same eight fields as equals with the 31-multiplier scheme, so equal
     * participants hash equally. That keeps the participant lists' hashCode in CallLogItemImpl
     * consistent with their equals. A null adds 0, and the moderator flag adds 1231 or 1237.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result1 = 1;
        result1 = prime * result1 + ((displayName == null) ? 0 : displayName.hashCode());
        result1 = prime * result1 + ((enterTime == null) ? 0 : enterTime.hashCode());
        result1 = prime * result1 + (isModerator ? 1231 : 1237);
        result1 = prime * result1 + ((leaveTime == null) ? 0 : leaveTime.hashCode());
        result1 = prime * result1 + ((matchingContact == null) ? 0 : matchingContact.hashCode());
        result1 = prime * result1 + ((providerType == null) ? 0 : providerType.hashCode());
        result1 = prime * result1 + ((remoteAddress == null) ? 0 : remoteAddress.hashCode());
        result1 = prime * result1 + ((remoteNumber == null) ? 0 : remoteNumber.hashCode());
        return result1;
    }

    @Override
    public boolean isModerator() {
        return isModerator;
    }

    /**
     * Labels each field; the contact prints through its own toString.
     */
    @Override
    public String toString() {
        return "CallLogRemoteParticipantImpl"
                + " [matchingContact=" + getMatchingContact()
                + ", remoteAddress=" + getRemoteAddress()
                + ", remoteNumber=" + getRemoteNumber()
                + ",enterTime=" + getEnterTime()
                + ", leaveTime=" + getLeaveTime()
                + ", isModerator=" + isModerator()
                + ", providerType=" + getProviderType()
                + ", displayName=" + getDisplayName()
                + "]"
                ;
    }
}
