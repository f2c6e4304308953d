package com.jaltatia.clientservices.voicemessaging;

/**
 * Voice mail of a user.
 */
public interface VoiceMessagingService {
}
