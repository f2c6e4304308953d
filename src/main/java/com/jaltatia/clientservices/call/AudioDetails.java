/*
 * Holds a read-only snapshot of audio media figures for a call. The constructor and fields are
 * package-private, so only code in this package creates and fills an instance; other code reads it
 * through the getters.
 */
package com.jaltatia.clientservices.call;

public class AudioDetails {

	String mCodec;
	/**
	 * Starts as NONE rather than null, so getEncryptionType returns NONE unless code in this
	 * package assigns another value.
	 */
	MediaEncryptionType mEncryption = MediaEncryptionType.NONE;
	/**
	 * The address strings and the codec stay null until set. The int fields stay 0 until set.
	 */
	String mLocalIPAddress;
	int mLocalPort;
	String mRemoteIPAddress;
	int mRemotePort;
	boolean mRTCPEncrypted;
	int mCurrentBufferSize;
	int mCurrentAccelerateRate;
	int mCurrentDiscardRate;
	int mCurrentExpandRate;
	int mCurrentPacketLossRate;
	int mCurrentPreemptiveRate;
	int mAverageJitterLocalMillis;
	int mAverageJitterRemoteMillis;
	int mFractionLostLocal;
	int mFractionLostRemote;
	int mPreferredBufferSize;
	int mBytesReceived;
	int mBytesTransmitted;
	int mPacketizationMillis;
	int mRoundTripTimeMillis;
	int mRFC2833PayloadType;
	int mPacketsReceived;
	int mPacketsTransmitted;

	/**
	 * Package-private, so instances come only from code in this package.
	 */
	AudioDetails() {}

	public int getAverageJitterLocalMillis() {
		return mAverageJitterLocalMillis;
	}

	public int getAverageJitterRemoteMillis() {
		return mAverageJitterRemoteMillis;
	}

	public int getBytesReceived() {
		return mBytesReceived;
	}

	public int getBytesTransmitted() {
		return mBytesTransmitted;
	}

	public String getCodec() {
		return mCodec;
	}

	public int getCurrentAccelerateRate() {
		return mCurrentAccelerateRate;
	}

	public int getCurrentBufferSize() {
		return mCurrentBufferSize;
	}

	public int getCurrentDiscardRate() {
		return mCurrentDiscardRate;
	}

	public int getCurrentExpandRate() {
		return mCurrentExpandRate;
	}

	public int getCurrentPacketLossRate() {
		return mCurrentPacketLossRate;
	}

	public int getCurrentPreemptiveRate() {
		return mCurrentPreemptiveRate;
	}

	public MediaEncryptionType getEncryptionType() {
		return mEncryption;
	}

	public int getFractionLostLocal() {
		return mFractionLostLocal;
	}

	public int getFractionLostRemote() {
		return mFractionLostRemote;
	}

	public String getLocalIPAddress() {
		return mLocalIPAddress;
	}

	public int getLocalPort() {
		return mLocalPort;
	}

	public int getPacketizationMillis() {
		return mPacketizationMillis;
	}

	public int getPacketsReceived() {
		return mPacketsReceived;
	}

	public int getPacketsTransmitted() {
		return mPacketsTransmitted;
	}

	public int getPreferredBufferSize() {
		return mPreferredBufferSize;
	}

	public int getRFC2833PayloadType() {
		return mRFC2833PayloadType;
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

	public boolean isRTCPEncrypted() {
		return mRTCPEncrypted;
	}

	/**
	 * Prints only the address, encryption, codec, timing, packet-count, loss and jitter fields.
	 * The buffer and rate fields are left out.
	 */
	@Override
	public String toString() {
		// 256 is only a starting capacity. The builder grows if the text runs longer.
		StringBuilder sb = new StringBuilder(256);

		sb.append(AudioDetails.class.getSimpleName()).append("[");
		// An address that was never set prints as "null", for example "localAddress=null:0".
		sb.append("localAddress=").append(mLocalIPAddress).append(":").append(mLocalPort);
		sb.append(", remoteAddress=").append(mRemoteIPAddress).append(":").append(mRemotePort);
		sb.append(", encryption=").append(mEncryption);
		// The codec name and the packetization time are joined into one value. A codec X with
		// mPacketizationMillis 20 prints "codec=X/20ms".
		sb.append(", codec=").append(mCodec).append("/").append(mPacketizationMillis).append("ms");
		sb.append(", rtt=").append(mRoundTripTimeMillis).append("ms");
		sb.append(", packetsReceived=").append(mPacketsReceived);
		sb.append(", packetsTransmitted=").append(mPacketsTransmitted);
		sb.append(", localFractionLost=").append(mFractionLostLocal);
		sb.append(", remoteFractionLost=").append(mFractionLostRemote);
		sb.append(", avgLocalJitter=").append(mAverageJitterLocalMillis).append("ms");
		sb.append(", avgRemoteJitter=").append(mAverageJitterRemoteMillis).append("ms");
		sb.append("]");

		return sb.toString();
	}
}
