package com.jaltatia.clientservices.common;

/**
 * An error reported by a protocol (SIP) request, with the protocol's failure code and reason.
 */
public class ProtocolException extends Exception {
    private static final long serialVersionUID = 1L;
    private final int mProtocolErrorCode;
    private final String mProtocolErrorReason;
    private final int mCauseCode;
    private final String mCauseReason;

    public ProtocolException(String message, int protocolErrorCode, String protocolErrorReason, int causeCode,
            String causeReason) {
        super(message);
        mProtocolErrorCode = protocolErrorCode;
        mProtocolErrorReason = protocolErrorReason;
        mCauseCode = causeCode;
        mCauseReason = causeReason;
    }
}
