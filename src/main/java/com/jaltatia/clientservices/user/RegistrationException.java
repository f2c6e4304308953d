package com.jaltatia.clientservices.user;

/**
 * Registration exception which indicates a failure on a
 * registration attempt.
 */
public class RegistrationException extends Exception {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 6649710089309644927L;
	/**
	 * All fields are final and are set only by the seven-argument constructor that the others
	 * delegate to.
	 */
	private final RegistrationError mError;
	private final int mProtocolErrorCode;
	private final String mProtocolErrorReason;
	private final int mProtocolWarningCode;
	private final String mProtocolWarningReason;
	private final int mSecondsUntilRetry;
	
	/**
	 * Class constructor.
	 * 
	 * @param error The error code for this exception
	 */
	public RegistrationException(RegistrationError error) {
		// Uses an empty message, zero codes, empty texts and a zero retry delay. The text getters
		// return "" rather than null.
		this("", error, 0, "", 0, "", 0);
	}

	/**
	 * Class constructor.
	 * 
	 * @param error The error code for this exception
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolErrorReason The SIP text detailing the reason for the error
	 */
	public RegistrationException(RegistrationError error, int protocolErrorCode, String protocolErrorReason) {
		// Chains through the five-argument form, which sets warning code 0, empty warning text and
		// retry 0.
		this(error, protocolErrorCode, protocolErrorReason, 0, "");
	}

	/**
	 * Class constructor.
	 * @param error The error code for this exception
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolErrorReason The SIP text detailing the reason for the error
	 * @param protocolWarningCode The SIP warning code
	 * @param protocolWarningReason The SIP text detailing the reason for the warning
	 */
	public RegistrationException(RegistrationError error, int protocolErrorCode, String protocolErrorReason, int protocolWarningCode, String protocolWarningReason) {
		// A retry of 0 is what getSecondsUntilRetry reports as "no interval specified". This is
		// indistinguishable from a server that really sent 0.
		this("", error, protocolErrorCode, protocolErrorReason, protocolWarningCode, protocolWarningReason, 0);
	}

	/**
	 * Class constructor.
	 * @param error The error code for this exception
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolErrorReason The SIP text detailing the reason for the error
	 * @param protocolWarningCode The SIP warning code
	 * @param protocolWarningReason The SIP text detailing the reason for the warning
	 * @param secondsUntilRetry The number of seconds registrator said to wait until retrying registration.
	 */
	public RegistrationException(RegistrationError error, int protocolErrorCode, String protocolErrorReason, int protocolWarningCode, String protocolWarningReason, int secondsUntilRetry) {
		// Differs from the full constructor only in using an empty debug message.
		this("", error, protocolErrorCode, protocolErrorReason, protocolWarningCode, protocolWarningReason, secondsUntilRetry);
	}

	/**
	 * Class constructor.
	 * 
	 * @param message A detailed message for debugging
	 * @param error The error code for this exception
	 * @param protocolErrorCode The SIP error code accompanying this error
	 * @param protocolErrorReason The SIP text detailing the reason for the error
	 * @param protocolWarningCode The SIP warning code
	 * @param protocolWarningReason The SIP text detailing the reason for the warning
	 * @param secondsUntilRetry The number of seconds registrator said to wait until retrying registration.
	 */
	public RegistrationException(String message, RegistrationError error, int protocolErrorCode, String protocolErrorReason, int protocolWarningCode, String protocolWarningReason, int secondsUntilRetry) {
		// A null message leaves getMessage null. The protocol texts are stored unchecked and may
		// also be null.
		super(message);
		mError = error;
		mProtocolErrorCode = protocolErrorCode;
		mProtocolErrorReason = protocolErrorReason;
		mProtocolWarningCode = protocolWarningCode;
		mProtocolWarningReason = protocolWarningReason;
		// No range check is made; a negative delay is kept and returned unchanged.
		mSecondsUntilRetry = secondsUntilRetry;
	}
	
	/**
	 * Gets the registration error code.
	 * 
	 * @return the error code
	 */
	public RegistrationError getError() {
		return mError;
	}
	
	/**
	 * Gets the SIP error code accompanying this error.
	 * 
	 * @return the error code
	 */
	public int getProtocolErrorCode() {
		return mProtocolErrorCode;
	}

	/**
	 * Gets the SIP text detailing the reason for the error.
	 * @return The reason for the error
	 */
	public String getProtocolErrorReason() {
		return mProtocolErrorReason;
	}
	
	/**
	 * Gets the SIP warning code accompanying this warning.
	 * 
	 * @return the warning code
	 */
	public int getProtocolWarningCode() {
		return mProtocolWarningCode;
	}
	
	/**
	 * Gets the SIP text detailing the reason for the warning.
	 * @return The reason for the warning
	 */
	public String getProtocolWarningReason() {
		return mProtocolWarningReason;
	}

	/**
	 * Gets the number of seconds registrator said to wait until retrying registration.
	 * @return The number of seconds registrator said to wait until retrying registration or zero
	 * 			if registrator did not specfy the interval.
	 */
	public int getSecondsUntilRetry() {
		return mSecondsUntilRetry;
	}
}
