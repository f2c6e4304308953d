package com.jaltatia.clientservices.call;

/**
 * Controls the flow of media over a channel.
 *
 * 
 * @see Call#getVideoChannels()
 * @see Call#removeAllVideoChannels(CallCompletionHandler)
 */
public class VideoChannel implements MediaChannel {

	private int mChannelId;
	private MediaDirection mNegotiatedVideoDirection;
	private MediaDirection mRequestedVideoDirection;
	/**
	 * Create a new video channel. 
	 * @param channelId the new channel id
	 */
	public VideoChannel(int channelId) {
		this.mChannelId = channelId;
		this.mNegotiatedVideoDirection = MediaDirection.UNDEFINED;
		this.mRequestedVideoDirection = MediaDirection.SEND_RECEIVE;
	}
	/**
	 * @return an integer index of the channel.
	 */
	@Override
	public int getChannelId() {

		return mChannelId;
	}
	/**
	 * 
	 * @return the negotiated direction, or UNDEFINED if not yet negotiated
	 */
	@Override
	public MediaDirection getNegotiatedDirection() {

		return mNegotiatedVideoDirection;
	}
	/**
	 * 
	 * @return the requested direction.
	 */
	@Override
	public MediaDirection getRequestedDirection() {

		return mRequestedVideoDirection;
	}
	/**
	 * Manages the flow of information over the channel.
	 * @param streamDirection the new direction. c.f. {@link MediaDirection}
	 */
	@Override
	public void setRequestedDirection(MediaDirection streamDirection) {
		
		this.mRequestedVideoDirection = streamDirection;
	}
}
