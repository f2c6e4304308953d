package com.jaltatia.clientservices.call;

/**
 * Counters and rates for one video media stream. The fields have package access and no setters, so
 * only code in this package fills them in. Every value is an int and stays zero until set.
 */
public class VideoStatistics
{
	int mActualBitRate;				// In bits/sec
	int mActualFrameRate;
	int mByteCount;
	int mJitterBufferSizeMillis;
	int mKeyFrameCount;
	int mPacketCount;
	int mPacketLossFraction;
	int mPacketLossTotal;
	int mResolutionHeight;
	int mResolutionWidth;
	int mTargetBitRate;				// In bits/sec
	int mTargetFrameRate;
	
	/**
	 *  @return  Actual bit rate (in bits/second) being used to send/receive the video media stream.
	 */
	public int getActualBitRate()
	{
		return mActualBitRate;
	}
	
	/**
	 *  @return  Actual frame rate used to send/receive the video media stream.
	 */
	public int getActualFrameRate()
	{
		return mActualFrameRate;
	}
	
	/**
	 *  @return  Total count of number of bytes sent/received for the video media stream.
	 */
	public int getByteCount()
	{
		return mByteCount;
	}
	
	/**
	 * Jitter buffer size in milliseconds; toString prints it with an "ms" suffix.
	 */
	public int getJitterBufferSizeMillis()
	{
		return mJitterBufferSizeMillis;
	}

	/**
	 *  @return  The total count of key frames that have been sent or expected.
	 */
	public int getKeyFrameCount()
	{
		return mKeyFrameCount;
	}
	
	/**
	 *  @return  The total count of packets that have been sent or expected.
	 */
	public int getPacketCount()
	{
		return mPacketCount;
	}

	/**
	 *  @return  The fraction of packets lost recently.
	 */
	public int getPacketLossFraction()
	{
		return mPacketLossFraction;
	}

	/**
	 *  @return  The total packet loss.
	 */
	public int getPacketLossTotal()
	{
		return mPacketLossTotal;
	}
	
	/**
	 *  @return  Actual resolution height used to send/receive the video media stream.
	 */
	public int getResolutionHeight()
	{
		return mResolutionHeight;
	}
	
	/**
	 *  @return  Actual resolution width used to send/receive the video media stream.
	 */
	public int getResolutionWidth()
	{
		return mResolutionWidth;
	}
	
	/**
	 *  @return  The targeted bit rate (in bits/second) for sending/receiving the video media stream.
	 */
	public int getTargetBitRate()
	{
		return mTargetBitRate;
	}
	
	/**
	 *  @return  The targeted frame rate for sending/receiving the video media stream.  The targeted frame rate may
	 *           differ from the actual frame rate.
	 */
	public int getTargetFrameRate()
	{
		return mTargetFrameRate;
	}

	@Override
	public String toString()
	{
		// 256 is only a starting capacity. The output leaves out mByteCount and mPacketLossTotal,
		// for example "VideoStatistics[resolution=1280x720, targetFrameRate=30fps,
		// actualFrameRate=29fps, ...]". On a subclass, getSimpleName reports the subclass's name.
		StringBuilder sb = new StringBuilder(256);
		sb.append( getClass().getSimpleName() ).append( "[" )
			.append( "resolution=" ).append( mResolutionWidth ).append( "x" ).append( mResolutionHeight )
			.append( ", targetFrameRate=" ).append( mTargetFrameRate ).append( "fps" )
			.append( ", actualFrameRate=" ).append( mActualFrameRate ).append( "fps" )
			.append( ", targetBitRate=" ).append( mTargetBitRate ).append( "bps" )
			.append( ", actualBitRate=" ).append( mActualBitRate ).append( "bps" )
			.append( ", packetCount=" ).append( mPacketCount )
			.append( ", fractionLost=" ).append( mPacketLossFraction )
			.append( ", keyFrameCount=" ).append( mKeyFrameCount )
			.append( ", jitterBufferSize=" ).append( mJitterBufferSizeMillis ).append( "ms" )
			.append( "]" );
		return sb.toString();
	}
}
