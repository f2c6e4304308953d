package com.jaltatia.clientservices.call;

/**
 * The call interface classes translate the internal call service error to the CallError enumerated type.
 *
 */
public enum CallError {
	/**  An undefined error condition exists. */
	UNDEFINED,
	/**  Success is not really an error condition. */
	SUCCESS,
	/**  The attempted operation has started but not yet succeeded or failed. */
	IN_PROGRESS,
	/**  Check reason. */
	FAILED,
	/**  The operation was explicitly rejected by the other party. */
	REJECTED,
	/**  The far end indicated a busy status. */
	BUSY,
	/**  The compression systems did not negotiate. */
	CODEC_MISMATCH,
	/**  The far end could not find an account with the requested name. */
	USER_NOT_FOUND,
	/**  The far end account with the requested name temporarily cannot be reached. */
	USER_TEMPORARILY_UNAVAILABLE,
	/**  The call cannot be completed as dialed, and has been redirected to another destination. */
	REDIRECTED,
	/**  Activity was ended because there was no active indicator from the other end. */
	TIMEOUT,
	/**  The network is congested. */
	SEND_ERROR,
	/**  Failed username and password authentication (when challenged). */
	AUTHENTICATION_ERROR,
	/**  A valid response was received from the far end but the server does not allow the operation. */
	SERVER_ERROR,
	/**  A local call error occurred, or a remote call error was detected, because the call is in an invalid state for the invoked operation. */
	CALL_STATE_MISMATCH,
	/**  An error did occur while attempting to automatically hold a call before making or answering a call. */
	AUTO_HOLD_FAILED,
	/**  A local internal error occurred. */
	INTERNAL_ERROR,
	/**  The caller specified an invalid parameter (such as a null call object or missing completion callback). */
	INVALID_PARAMETER,
	/**  The requested operation could not be completed because the transport connection is temporarily unavailable. */
	TRANSPORT_ERROR,
	/**  A new call could not be initiated because an active or held call is not on a bridged line appearance. */
	LINE_RESERVATION_ERROR,
	/**  The master station has no available call appearance to which the call can be bridged. */
	NO_AVAILABLE_CALL_APPEARANCE,
	/**  The master station that is to be the subject of a split operation had not yet switched to alerting when the split was attempted. */
	REMOTE_CALL_NOT_ALERTING,
	/**  A non existent call was specified (internal error). */
	NOT_FOUND,
	/**  The user's device is not registered. */
	NOT_REGISTERED,
	/**  An unsupported operation was attempted. */
	NOT_SUPPORTED,
	/**  An error occurred while creating the media structures for a new call. */
	MEDIA_CREATION_FAILURE,
	/**  An error occurred while attempting to start the media flow. */
	MEDIA_START_FAILURE,
	/**  An error occurred while the media interface was processing a hold, unhold or media reconfiguration. */
	REMOTE_MEDIA_PROCESSING_FAILURE,
	/**  Outgoing video is denied because the REJECT_VIDEO call back feature is administered. */
	VIDEO_DENIED,
	/**  Failed outbound call because the VOIP/SIP call is in progress on the desk top phone. */
	CELLULAR_CALL_IN_PROGRESS,
	/**  User specified feature is not licensed to allow the user to use the feature. */
	NOT_LICENSED,
	/**  User is not authorized to use the specified feature. */
	NOT_AUTHORIZED,
	/**  WiFi host is personal hotspot. This is an error condition for outgoing calls. */
	WIFI_UNAVAILABLE,
}
