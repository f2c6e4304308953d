package jni.http;

/** A REST call that failed before an answer came: the message and its HttpManager error code. */
public class RTCException extends Exception {
	private final int code;

	public RTCException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
