/*
 * Media direction states of a participant, from no media through send-and-receive.
 */
package com.jaltatia.clientservices.call.conference;

public enum ParticipantMediaStatus
{
    NO_MEDIA,
    INACTIVE,
    RECEIVE_ONLY,
    SEND_ONLY,
    SEND_RECEIVE
}
