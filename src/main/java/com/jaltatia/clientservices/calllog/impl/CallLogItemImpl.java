/*
 * Holds one call log entry as a value object: plain getters expose its fields, and a few methods
 * derive results from the entry together with its nested call events, each itself a CallLogItem.
 * The constructor creates the collections empty, and the getters hand them out only as read-only
 * views, so callers cannot add or remove participants, properties or events through them. Equality
 * and hashing cover all sixteen fields, including nested events and participants, so two entries
 * match only when every field and every nested element matches. The derived methods read each
 * direct event's own duration, participants and conference flag, not that event's derived totals.
 */
package com.jaltatia.clientservices.calllog.impl;

import com.jaltatia.clientservices.calllog.CallLogActionType;
import com.jaltatia.clientservices.calllog.CallLogItem;
import com.jaltatia.clientservices.calllog.CallLogItemEndpointAddressSourceType;
import com.jaltatia.clientservices.calllog.CallLogRemoteParticipant;
import com.jaltatia.clientservices.calllog.CallLogSourceType;
import com.jaltatia.clientservices.common.Capability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallLogItemImpl implements CallLogItem {

    private CallLogActionType callLogAction;
    private CallLogSourceType callLogSource;
    /**
     * Child events of this call; their durations, conference flags and participants feed the
     * derived methods below, and their order affects equals and hashCode.
     */
    private List<CallLogItem> callEvents;
    private long durationInSeconds;
    private Date endTime;
    private boolean isCallerIdPrivate;
    private boolean isConference;
    private boolean isIgnored;
    private String localUserName;
    /**
     * Set to 0 in the constructor and compared and hashed like any other field, though no getter
     * here returns it.
     */
    private long nativeStorage;
    private Capability redialCapability;
    private String remoteNumber;
    private List<CallLogRemoteParticipant> remoteParticipants;
    private String sessionSubject;
    private Date startTime;
    /**
     * String key/value pairs, returned only as a read-only view by getProperties.
     */
    private Map<String, String> properties;

    /**
     * Starts every collection empty rather than null, so the getters and derived methods can
     * iterate them straight away; equals and hashCode still tolerate null collections.
     */
    public CallLogItemImpl() {
        remoteParticipants = new ArrayList<CallLogRemoteParticipant>();
        properties = new HashMap<String, String>();
        callEvents = new ArrayList<CallLogItem>();
        nativeStorage = 0;
    }

    /**
     * Compares field by field and returns false at the first difference; the instanceof test also
     * accepts subclasses. Lists compare element by element in order, so two items with the same
     * events in a different order are unequal. Action and source are compared with !=, that is, by
     * reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CallLogItemImpl)) {
            return false;
        }
        CallLogItemImpl other = (CallLogItemImpl) obj;
        // Each reference field follows this null-safe pattern: both null counts as equal, one null
        // as unequal, and otherwise the field's own equals decides.
        if (callEvents == null) {
            if (other.callEvents != null) {
                return false;
            }
        } else if (!callEvents.equals(other.callEvents)) {
            return false;
        }
        if (callLogAction != other.callLogAction) {
            return false;
        }
        if (callLogSource != other.callLogSource) {
            return false;
        }
        // Primitive fields are compared directly by value.
        if (durationInSeconds != other.durationInSeconds) {
            return false;
        }
        if (endTime == null) {
            if (other.endTime != null) {
                return false;
            }
        } else if (!endTime.equals(other.endTime)) {
            return false;
        }
        if (this.isCallerIdPrivate != other.isCallerIdPrivate) {
            return false;
        }
        if (this.isConference != other.isConference) {
            return false;
        }
        if (isIgnored != other.isIgnored) {
            return false;
        }
        if (localUserName == null) {
            if (other.localUserName != null) {
                return false;
            }
        } else if (!localUserName.equals(other.localUserName)) {
            return false;
        }
        if (nativeStorage != other.nativeStorage) {
            return false;
        }
        if (properties == null) {
            if (other.properties != null) {
                return false;
            }
        } else if (!properties.equals(other.properties)) {
            return false;
        }
        if (redialCapability == null) {
            if (other.redialCapability != null) {
                return false;
            }
        } else if (!redialCapability.equals(other.redialCapability)) {
            return false;
        }
        if (remoteNumber == null) {
            if (other.remoteNumber != null) {
                return false;
            }
        } else if (!remoteNumber.equals(other.remoteNumber)) {
            return false;
        }
        if (remoteParticipants == null) {
            if (other.remoteParticipants != null) {
                return false;
            }
        } else if (!remoteParticipants.equals(other.remoteParticipants)) {
            return false;
        }
        if (sessionSubject == null) {
            if (other.sessionSubject != null) {
                return false;
            }
        } else if (!sessionSubject.equals(other.sessionSubject)) {
            return false;
        }
        if (startTime == null) {
            if (other.startTime != null) {
                return false;
            }
        } else if (!startTime.equals(other.startTime)) {
            return false;
        }
        return true;
    }

    /**
     * Callers cannot modify this view, but it reflects any later change to the underlying list.
     */
    @Override
    public List<CallLogItem> getCallEvents() {
        return Collections.unmodifiableList(callEvents);
    }

    @Override
    public CallLogActionType getCallLogAction() {
        return callLogAction;
    }

    @Override
    public CallLogSourceType getCallLogSource() {
        return callLogSource;
    }

    /**
     * Gathers CONFERENCE participants from this item first, then from each direct event in order,
     * into a new list that the caller may modify. Duplicates are kept, so a participant that is
     * equal in two events appears twice. Example: this item has A (CONFERENCE) and B (other), and
     * its one event has C (CONFERENCE); the result is [A, C].
     */
    @Override
    public List<CallLogRemoteParticipant> getConferenceRemoteParticipants() {
        List<CallLogRemoteParticipant> confParticipants = new ArrayList<CallLogRemoteParticipant>();
        // get all remote participants from this call
        List<CallLogRemoteParticipant> callLogRemoteParticipants = remoteParticipants;
        // add all remote participants of conference type to the list
        for (CallLogRemoteParticipant remoteParticipant : callLogRemoteParticipants) {
            // The provider type is compared by reference with ==.
            if (remoteParticipant.getProviderType() == CallLogItemEndpointAddressSourceType.CONFERENCE) {
                confParticipants.add(remoteParticipant);
            }
        }
        // for every item in the call events list
        for (CallLogItem callLogItem : callEvents) {
            // for every remote participant in each call event
            for (CallLogRemoteParticipant remoteParticipant : callLogItem.getRemoteParticipants()) {
                // if remote participant is of type conference then add it to list
                if (remoteParticipant.getProviderType() == CallLogItemEndpointAddressSourceType.CONFERENCE) {
                    confParticipants.add(remoteParticipant);
                }
            }
        }
        return confParticipants;
    }

    @Override
    public long getDurationInSeconds() {
        return durationInSeconds;
    }

    @Override
    public Date getEndTime() {
        return endTime;
    }

    @Override
    public String getLocalUserName() {
        return localUserName;
    }

    @Override
    public Map<String, String> getProperties() {
        return Collections.unmodifiableMap(properties);
    }

    @Override
    public Capability getRedialCapability() {
        return redialCapability;
    }

    @Override
    public String getRemoteNumber() {
        return remoteNumber;
    }

    @Override
    public List<CallLogRemoteParticipant> getRemoteParticipants() {
        return Collections.unmodifiableList(remoteParticipants);
    }

    @Override
    public String getSessionSubject() {
        return sessionSubject;
    }

    @Override
    public Date getStartTime() {
        return startTime;
    }

    /**
     * Adds each direct event's own duration to this item's. For example, 60 s here plus events of
     * 30 s and 45 s gives 135 s. The events' totals are not used, so events nested inside events
     * add nothing. With no events the result equals getDurationInSeconds.
     */
    @Override
    public long getTotalCallDurationInSeconds() {
        long totalDuration = durationInSeconds;
        for (CallLogItem item : callEvents) {
            totalDuration += item.getDurationInSeconds();
        }
        return totalDuration;
    }

    /**
     * Folds in the same sixteen fields that equals compares, using the 31-multiplier scheme, so
     * equal items hash equally. A null field adds 0, a boolean adds 1231 or 1237 as
     * Boolean.hashCode does, and a long has its high 32 bits XORed into its low bits, so a
     * duration of 90 contributes 90. Int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result1 = 1;
        // The operands are written in the other order here, but addition commutes, so the value
        // matches the prime * result1 + ... form.
        result1 = ((callEvents == null) ? 0 : callEvents.hashCode()) + prime * result1;
        result1 = prime * result1 + ((callLogAction == null) ? 0 : callLogAction.hashCode());
        result1 = prime * result1 + ((callLogSource == null) ? 0 : callLogSource.hashCode());
        result1 = prime * result1 + (int) (durationInSeconds ^ (durationInSeconds >>> 32));
        result1 = prime * result1 + ((endTime == null) ? 0 : endTime.hashCode());
        result1 = prime * result1 + (isCallerIdPrivate ? 1231 : 1237);
        result1 = prime * result1 + (isConference ? 1231 : 1237);
        result1 = prime * result1 + (isIgnored ? 1231 : 1237);
        result1 = prime * result1 + ((localUserName == null) ? 0 : localUserName.hashCode());
        result1 = prime * result1 + (int) (nativeStorage ^ (nativeStorage >>> 32));
        result1 = prime * result1 + ((properties == null) ? 0 : properties.hashCode());
        result1 = prime * result1 + ((redialCapability == null) ? 0 : redialCapability.hashCode());
        result1 = prime * result1 + ((remoteNumber == null) ? 0 : remoteNumber.hashCode());
        result1 = prime * result1 + ((remoteParticipants == null) ? 0 : remoteParticipants.hashCode());
        result1 = prime * result1 + ((sessionSubject == null) ? 0 : sessionSubject.hashCode());
        result1 = prime * result1 + ((startTime == null) ? 0 : startTime.hashCode());
        return result1;
    }

    @Override
    public boolean isCallerIdPrivate() {
        return isCallerIdPrivate;
    }

    @Override
    public boolean isConference() {
        return isConference;
    }

    @Override
    public boolean isIgnored() {
        return isIgnored;
    }

    /**
     * Also prints the derived values, so each call walks the event and participant lists several
     * times; nested events print through their own toString.
     */
    @Override
    public String toString() {
        return "CallLogItemImpl"
                + " [localUserName=" + getLocalUserName()
                + ", remoteParticipants=" + getRemoteParticipants()
                + ", sessionSubject=" + getSessionSubject()
                + ", startTime=" + getStartTime()
                + ", endTime=" + getEndTime()
                + ", durationInSeconds=" + getDurationInSeconds()
                + ", callLogSource=" + getCallLogSource()
                + ", callLogAction=" + getCallLogAction()
                + ", isConference=" + isConference()
                + ", isIgnored=" + isIgnored()
                + ", remoteNumber=" + getRemoteNumber()
                + ", isCallerIdPrivate=" + isCallerIdPrivate()
                + ", redialCapability=" + getRedialCapability()
                + ", properties=" + getProperties()
                + ", callEvents=" + getCallEvents()
                + ", conferenceRemoteParticipants=" + getConferenceRemoteParticipants()
                + ", totalCallDurationInSeconds=" + getTotalCallDurationInSeconds()
                + ", wasCallAConference=" + wasCallAConference()
                + "]"
                ;
    }

    /**
     * True if this item or any direct event has its conference flag set, stopping at the first
     * match. Unlike isConference, it also looks into the events.
     */
    @Override
    public boolean wasCallAConference() {
        // return true if this call is conference
        if (isConference) {
            return true;
        }
        // else check for any of call events being conference; return true in this case.
        for (CallLogItem item : callEvents) {
            if (item.isConference()) {
                return true;
            }
        }
        return false;
    }
}
