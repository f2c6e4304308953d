package com.jaltatia.clientservices.calllog;

import com.jaltatia.clientservices.common.Capability;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Entry in the call log
 * </p>
 */
public interface CallLogItem {
    /**
     * <p>
     * Returns a list of the events within the session
     * </p>
     *
     * @return List of CallLogItem events that took place within the session
     */
    List<CallLogItem> getCallEvents();

    /**
     * <p>
     * Get the action performed
     * </p>
     *
     * @return Action performed
     */
    CallLogActionType getCallLogAction();

    /**
     * <p>
     * Get the source of the call log
     * </p>
     *
     * @return the source of the event
     */
    CallLogSourceType getCallLogSource();

    /**
     * <p>
     * If the call was a conference, this method will return the remote participants
     * </p>
     *
     * @return a list of the call log remote parties
     */
    List<CallLogRemoteParticipant> getConferenceRemoteParticipants();

    /**
     * <p>
     * Get the duration of the call log
     * </p>
     *
     * @return call duration in seconds
     */
    long getDurationInSeconds();

    /**
     * <p>
     * Get the end time
     * </p>
     *
     * @return the time the call ended
     */
    Date getEndTime();

    /**
     * <p>
     * Get the local user's name
     * </p>
     *
     * @return local party's name
     */
    String getLocalUserName();

    /**
     * <p>
     * Get the call log session properties
     * </p>
     *
     * @return a map containing existing properties and their values.
     */
    Map<String, String> getProperties();

    /**
     * <p>
     * Get the capability for redial
     * </p>
     *
     * @return Capability indicating the capability for redialing this call
     */
    Capability getRedialCapability();

    /**
     * <p>
     * Get the address of the remote party
     * </p>
     *
     * @return the call log remote party's number
     */
    String getRemoteNumber();

    /**
     * <p>
     * Returns the remote participants
     * </p>
     *
     * @return a list of the call log remote parties
     */
    List<CallLogRemoteParticipant> getRemoteParticipants();

    /**
     * <p>
     * Get the call log session subject.
     * </p>
     *
     * @return the session subject as a string
     */
    String getSessionSubject();

    /**
     * <p>
     * Get the start time of the call log
     * </p>
     *
     * @return start time
     */
    Date getStartTime();

    /**
     * <p>
     * Get the total duration of the call
     * </p>
     *
     * @return total call duration
     */
    long getTotalCallDurationInSeconds();

    /**
     * <p>
     * Indicates if the caller ID was private
     * </p>
     *
     * @return true if the caller ID was private
     */
    boolean isCallerIdPrivate();

    /**
     * <p>
     * Indicates if the session was a conference
     * </p>
     *
     * @return true if the session had multiple remote participants
     */
    boolean isConference();

    /**
     * <p>
     * Indicates if the session is ignored.
     * </p>
     *
     * @return true if the session is ignored.
     */
    boolean isIgnored();

    /**
     * <p>
     * Indicates if a conference call occurred, even for a single remote participant.
     * </p>
     *
     * @return true if the session was a conference call
     */
    boolean wasCallAConference();

}
