package com.jaltatia.clientservices.presence;

import com.jaltatia.clientservices.common.ProtocolException;

/**
 * Thrown when an error occurs within the {@link com.jaltatia.clientservices.presence} package.
 * <p>
 * Thread safety: This class is not internally synchronized.
 * </p>
 *
 */
public class PresenceException extends ProtocolException {
    /**
     * Changing this value stops instances serialized under the current value from deserializing.
     */
    private static final long serialVersionUID = 4322007818837510981L;

    /**
     * Both fields are set once in the constructor. The presence may be null when the error cannot
     * be tied to one Presence.
     */
    private final PresenceError mError;
    private final Presence mPresence;

    /**
     * Constructs a PresenceException instance with an empty message,
     * respective Presence service error, and no extended Presence service info.
     *
     * @param error specifies the error reason of the exception
     * @param presence specifies Presence that generated the error or NULL if it
     *            cannot be assigned to a specific Presence instance
     */
    public PresenceException(PresenceError error, Presence presence) {
        // Missing details become an empty message, zero codes and empty strings, never null.
        this("", error, presence, 0, "", 0, "");
    }

    /**
     * Constructs a PresenceException instance with an empty message,
     * respective Presence service error, and provided SIP failure info.
     *
     * @param error specifies the error reason of the exception
     * @param presence specifies Presence that generated the error or NULL if it
     *            cannot be assigned to a specific Presence instance
     * @param sipFailureCode sip failure code
     * @param sipReason sip reason
     */
    public PresenceException(PresenceError error, Presence presence, int sipFailureCode, String sipReason) {
        this("", error, presence, sipFailureCode, sipReason, 0, "");
    }

    /**
     * Constructs a PresenceException instance with an empty message,
     * respective Presence service error, and provided extended Presence service info.
     *
     * @param error specifies the error reason of the exception
     * @param presence specifies Presence that generated the error or NULL if it
     *            cannot be assigned to a specific Presence instance
     *
     */
    public PresenceException(PresenceError error, Presence presence, int requestId, String sipReason, int causeCode, String causeReason) {
       // requestId is passed to the super constructor in the position where the other constructors
       // pass sipFailureCode.
       this("", error, presence, requestId,sipReason,causeCode,causeReason);
    }

    /**
     * Constructs a PresenceException instance with provided message,
     * respective Presence service error, and extended Presence service info.
     *
     * @param message specifies the detail message pertaining to the exception
     * @param error specifies the error reason of the exception
     * @param presence specifies Presence that generated the error or NULL if it
     *            cannot be assigned to a specific Presence instance
     * @param sipFailureCode sip failure code
     * @param sipReason sip reason
     * @param causeCode cause code
     * @param causeReason cause reason
     */
    public PresenceException(String message, PresenceError error, Presence presence, int sipFailureCode, String sipReason, int causeCode, String causeReason) {
        // The message, codes and reasons are kept by ProtocolException. Only the error and the
        // presence are stored in this class.
        super(message, sipFailureCode, sipReason, causeCode, causeReason);
        mError = error;
        mPresence = presence;
    }

    /**
     * Retrieves the reason of the exception.
     *
     * @return the {@link PresenceError} describing the origin of the exception
     */
    public PresenceError getError() {
        return mError;
    }

    /**
     * Retrieves the Presence associated with this exception.
     *
     * @return the {@link Presence} that generated the error, or null
     */
    public Presence getPresence() {
        return mPresence;
    }
}
