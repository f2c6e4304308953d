/*
 * A checked exception that carries a CallError together with a protocol error code and reason
 * text. The shorter constructors fill the rest with defaults.
 */
package com.jaltatia.clientservices.call;

public class CallException extends Exception {

    private static final long serialVersionUID = 25402873555195037L;

    private final CallError mError;
	private final int mProtocolErrorCode;	
	private final String mProtocolErrorReason;

	public CallException(CallError error) {
		// Example: new CallException(CallError.BUSY) gives message "", protocol code 0 and reason
		// "".
		this("",error, 0, "");
	}

	public CallException(CallError error, int protocolErrorCode, String protocolErrorReason) {
		// The message is always "" here. Only the four-argument constructor sets one.
		this("",error, protocolErrorCode, protocolErrorReason);
	}

	public CallException(String message, CallError error, int protocolErrorCode, String protocolErrorReason) {
		super(message);
		this.mError = error;
		this.mProtocolErrorCode = protocolErrorCode;
		this.mProtocolErrorReason = protocolErrorReason;
	}

	public CallError getError() {
		return mError;
	}

	public int getProtocolErrorCode() {
		return mProtocolErrorCode;
	}

	public String getProtocolErrorReason() {
		return mProtocolErrorReason;
	}
}
