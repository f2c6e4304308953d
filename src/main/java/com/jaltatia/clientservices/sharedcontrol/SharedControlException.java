package com.jaltatia.clientservices.sharedcontrol;

/**
 * Exception which indicates a failure in the Shared Control Service.
 * 
 */
public class SharedControlException extends Exception {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 25402873125142037L;
	
	/**
	 * All fields are final, so the values passed to the last constructor never change.
	 */
	private final DisconnectReason mDisconnectReason;
	private final int mProtocolErrorCode;
	private final String mProtocolReason;
	private final int mProtocolWarningCode;
	private final String mProtocolWarning;
	
	/**
	 * Class constructor.
	 * @param disconnectReason The reason that shared control disconnected.
	 */
	public SharedControlException(DisconnectReason disconnectReason) {
		// Uses an empty message, zero codes and empty texts. The text getters then return ""
		// rather than null, and getProtocolWarningCode returns 0.
		this("", disconnectReason, 0, "", 0, "");
	}
	/**
	 * Gets the reason that shared control disconnected.
	 * @return The reason shared control has disconnected
	 */
	public DisconnectReason getDisconnectReason() {
		return mDisconnectReason;
	}

	/**
	 * Gets the SIP error code accompanying this error.
	 * @return the error code
	 */
	public int getProtocolErrorCode() {
		return mProtocolErrorCode;
	}

	/**
	 * Gets the SIP text detailing the reason for the error.
	 * @return The reason for the error
	 */
	public String getProtocolReason() {
		return mProtocolReason;
	}

	/**
	 * Gets the SIP text detailing the reason for the warning.
	 * The warning was generated if the error code is zero and the error
	 * reason is an empty string.
	 * @return The reason for the error
	 */
	public String getProtocolWarning() {
		return mProtocolWarning;
	}

	/**
	 * Gets the SIP warning code accompanying this warning.
	 * The warning was generated if the error code is zero and the error
	 * reason is an empty string.
	 * @return the warning code
	 */
	public int getProtocolWarningCode() {
		return mProtocolWarningCode;
	}

	/**
	 * Class constructor.
	 * @param disconnectReason The reason that shared control disconnected.
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolReason The SIP text detailing the reason for the error
	 * @param warningCode The SIP warning code.
	 * @param warningReason The SIP text detailing the reason for the warning.
	 */
	public SharedControlException(DisconnectReason disconnectReason,
			int protocolErrorCode, String protocolReason, int warningCode, String warningReason) {
		// The debug message is empty here. Only the full constructor sets a non-empty getMessage
		// value.
		this("", disconnectReason, protocolErrorCode, protocolReason, warningCode, warningReason);
	}
	
	/**
	 * Class constructor.
	 * @param message A detailed message for debugging
	 * @param disconnectReason The reason that shared control disconnected.
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolReason The SIP text detailing the reason for the error
	 * @param warningCode The SIP warning code.
	 * @param warningReason The SIP text detailing the reason for the warning.
	 */
	public SharedControlException(String message, DisconnectReason disconnectReason,
			int protocolErrorCode, String protocolReason, int warningCode, String warningReason) {
		// Passing a null message leaves getMessage null. The other fields are stored as given,
		// nulls included.
		super(message);
		mDisconnectReason = disconnectReason;
		mProtocolErrorCode = protocolErrorCode;
		mProtocolReason = protocolReason;
		mProtocolWarningCode = warningCode;
		mProtocolWarning = warningReason;
	}
}
