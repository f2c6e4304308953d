/*
 * Declares no methods, so it carries no callbacks of its own.
 */
package com.jaltatia.clientservices.call.conference;

public abstract interface DroppedParticipantListener
{
}
