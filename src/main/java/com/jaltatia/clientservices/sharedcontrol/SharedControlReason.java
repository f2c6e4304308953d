package com.jaltatia.clientservices.sharedcontrol;

/**
 * Information about the shared control disconnection reason.
 */
class SharedControlReason {
	/**
	 * No line in this class assigns these fields. Without outside assignment, getDisconnectReason
	 * returns null, the codes 0 and the texts null.
	 */
	private DisconnectReason mDisconnectReason;
	private int mProtocolErrorCode;
	private String mProtocolReason;
	private String mProtocolWarning;
	private int mProtocolWarningCode;
	
	/**
	 * Gets the shared control disconnect reason.
	 * @return The reason shared control disconnected
	 */
	public DisconnectReason getDisconnectReason() {
		return mDisconnectReason;
	}
	
	/**
	 * Gets the SIP error code accompanying the disconnect request.
	 * @return the error code
	 */
	public int getProtocolErrorCode() {
		return mProtocolErrorCode;
	}

	/**
	 * Gets the SIP text detailing the reason for the disconnect.
	 * @return The reason for the error
	 */
	public String getProtocolReason() {
		return mProtocolReason;
	}

	/**
	 * Gets the SIP warning text accompanying the disconnect request.
	 * The warning was generated if the error code is zero and the error
	 * reason is an empty string.
	 * @return The reason for the warning
	 */
	public String getProtocolWarning() {
		return mProtocolWarning;
	}

	/**
	 * Gets the SIP warning code accompanying the disconnect request.
	 * The warning was generated if the error code is zero and the error
	 * reason is an empty string.
	 * @return the warning code
	 */
	public int getProtocolWarningCode() {
		return mProtocolWarningCode;
	}
}
