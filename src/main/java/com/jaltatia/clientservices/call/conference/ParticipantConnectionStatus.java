/*
 * Connection states of a participant, from connecting through disconnected, plus UNKNOWN.
 */
package com.jaltatia.clientservices.call.conference;

public enum ParticipantConnectionStatus
{
    UNKNOWN,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
