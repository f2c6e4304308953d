package com.jaltatia.clientservices.call.conference;

/**
 * @brief Contains information about a chat message.
 * <p>
 * The ChatMessage class contains information about a chat message in the conference.  Its
 * values are set in the constructor and have no setters.
 */
public class ChatMessage
{
	/**
	 * Values are stored exactly as passed to the constructor. A null text or remote user is kept
	 * and prints as "null" in toString.
	 */
	String mText;
	String mRemoteUser;
	boolean mIncoming;
	boolean mPrivate;
	
	/**
	 * Creates a new message with the supplied message content, remote user, and direction.
	 * <p>
	 * @param text
	 * Textual representation of the chat message.
	 * <p>
	 * @param remoteUser
	 * The remote user of the Chat message.
	 * <p>
	 * @param incoming
	 * Indicates whether the message is incoming (received) or outgoing (sent).
	 * <p>
	 * @param isPrivate
	 * Indicates whether the message is a private. If {@code false} then the message is
	 * a public message.
	 */
	public ChatMessage(String text, String remoteUser, boolean incoming, boolean isPrivate)
	{
		mText = text;
		mRemoteUser = remoteUser;
		mIncoming = incoming;
		mPrivate = isPrivate;
	}
	
	/**
	 * String representing the remote user of the chat message.
	 * <p>
	 * @return
	 * The remote user of the message.
	 */
	public String getRemoteUser()
	{
		return mRemoteUser;
	}
	
	/**
	 * @return  The textual representation of the chat message.
	 */
	public String getText()
	{
		return mText;
	}
	
	/**
	 * Indicates whether this message came from another participant.
	 * <p>
	 * @return  {@code true} if this is a message received from the other participant;
	 *          {@code false} if this is a message sent to the other participant from
	 *          the local user.
	 */
	public boolean isIncoming()
	{
		return mIncoming;
	}
	
	/**
	 * Indicates whether this message is a private message.
	 * <p>
	 * @return  {@code true} if this message is a private message; {@code false}
	 *          if it is a public message.
	 */
	public boolean isPrivate()
	{
		return mPrivate;
	}
	
	/**
	 * Public messages omit the word "private", and quotes inside the text are not escaped. An
	 * incoming private message "hi" from user1 prints as: ChatMessage {incoming private
	 * remoteUser="user1" text="hi"}.
	 */
	@Override
	public String toString()
	{
		StringBuilder buf = new StringBuilder(128);
		buf.append("ChatMessage {");
		if (mIncoming)
		{
			buf.append("incoming");
		}
		else
		{
			buf.append("outgoing");
		}
		
		if (mPrivate)
		{
			buf.append(" private");
		}
		
		buf.append(" remoteUser=\"").append(mRemoteUser).append('"')
			.append(" text=\"").append(mText).append('"')
			.append('}');
		
		return buf.toString();
	}
}
