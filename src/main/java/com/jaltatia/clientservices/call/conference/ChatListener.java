/*
 * Callbacks reporting when a conference chat becomes available or unavailable.
 */
package com.jaltatia.clientservices.call.conference;

public interface ChatListener
{
	void onChatServiceAvailable(Chat chat);
	void onChatServiceUnavailable(Chat chat);
}
