/*
 * Holds a snapshot of media details for one video channel. Receive and transmit statistics are
 * nested objects. The other fields are package-private and filled by code in this package.
 */
package com.jaltatia.clientservices.call;

public class VideoDetails {
	
	VideoStatistics mReceiveStatistics;
	VideoTransmitStatistics mTransmitStatistics;
	String mLocalIPAddress;
	int mLocalPort;
	String mRemoteIPAddress;
	int mRemotePort;
	/**
	 * Has no default, unlike the audio snapshot, so getEncryption returns null until it is set.
	 */
	MediaEncryptionType mEncryption;
	boolean mRTCPEncrypted;
	String mCodec;
	int mPayloadType;
	int mRoundTripTimeMillis;
	int mChannelId;
	
	/**
	 * Creates both statistics objects up front, so their getters return an object rather than null
	 * unless package code replaces them.
	 */
	public VideoDetails() {
		mReceiveStatistics = new VideoStatistics();
		mTransmitStatistics = new VideoTransmitStatistics();
	}

	public int getChannelId() {
		return mChannelId;
	}

	public String getCodec() {
		return mCodec;
	}

	public MediaEncryptionType getEncryption() {
		return mEncryption;
	}

	public String getLocalIPAddress() {
		return mLocalIPAddress;
	}

	public int getLocalPort() {
		return mLocalPort;
	}

	public int getPayloadType() {
		return mPayloadType;
	}

	public VideoStatistics getReceiveStatistics() {
		return mReceiveStatistics;
	}

	public String getRemoteIPAddress() {
		return mRemoteIPAddress;
	}

	public int getRemotePort() {
		return mRemotePort;
	}

	public int getRoundTripTimeMillis() {
		return mRoundTripTimeMillis;
	}

	public VideoTransmitStatistics getTransmitStatistics() {
		return mTransmitStatistics;
	}

	public boolean isRTCPEncrypted() {
		return mRTCPEncrypted;
	}
	
	@Override
	public String toString() {
		// 640 is only a starting capacity, larger than the audio snapshot's because both nested
		// statistics objects are appended.
		StringBuilder sb = new StringBuilder(640);

		sb.append(VideoDetails.class.getSimpleName()).append("[");
		sb.append("localAddress=").append(mLocalIPAddress).append(":").append(mLocalPort);
		sb.append(", remoteAddress=").append(mRemoteIPAddress).append(":").append(mRemotePort);
		sb.append(", encryption=").append(mEncryption);
		sb.append(", codec=").append(mCodec);
		sb.append(", rtt=").append(mRoundTripTimeMillis).append("ms");
		// Appends the nested objects through their own toString, so their format is set by those
		// classes.
		sb.append(", receiveStats=").append(mReceiveStatistics);
		sb.append(", transmitStats=").append(mTransmitStatistics);
		sb.append("]");

		return sb.toString();
	}
}
