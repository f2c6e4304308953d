package com.jaltatia.clientservices.call.conference;

import com.jaltatia.clientservices.call.CallCompletionHandler;
import com.jaltatia.clientservices.common.DataSet;

/**
 * Chat within a conference. A message is either public, sent to all participants, or private, sent
 * to one participant. getAllMessages returns both kinds.
 */
public interface Chat
{
	/**
	 * Listeners are told when the chat service becomes available or unavailable.
	 */
	void addListener(ChatListener listener);
	
	/**
	 * Returns a DataSet of all ChatMessage objects currently in the chat.
	 * <p>
	 * @return
	 * A DataSet of ChatMessage objects.
	 */
	DataSet<ChatMessage> getAllMessages();
	
	/**
	 * Returns all private Chat messages sent in this conference.
	 */
	DataSet<ChatMessage> getAllPrivateMessages();
	
	/**
	 * Returns all public Chat messages sent in this conference.
	 */
	DataSet<ChatMessage> getAllPublicMessages();
	
	/**
	 * Removes a listener added with addListener.
	 */
	void removeListener(ChatListener listener);
	
	/**
	 * Sends a private chat message to a participant in the conference.
	 * 
	 * @param participant The participant to send the message to.
	 * @param text The contents of the message.
	 * @param handler The completion handler which will process the result.
	 */
	void sendPrivateMessage(Participant participant, String text, CallCompletionHandler handler);
	
	/**
	 * Sends a public chat message to all participants in the conference.
	 * 
	 * @param text The contents of the message.
	 * @param handler The completion handler which will process the result.
	 */
	void sendPublicMessage(String text, CallCompletionHandler handler);
}
