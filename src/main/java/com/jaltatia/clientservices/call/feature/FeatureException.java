/*
 * Checked exception that carries a FeatureError and a protocol error code and reason alongside its
 * message. The one-argument constructor delegates to the four-argument one, so every instance has
 * all three values set.
 */
package com.jaltatia.clientservices.call.feature;

public class FeatureException extends Exception {

    private static final long serialVersionUID = 2289857234800477200L;

    private final FeatureError mError;

    public FeatureError getError() {
        return mError;
    }

    private final int mProtocolErrorCode;

    public int getProtocolErrorCode() {
        return mProtocolErrorCode;
    }

    private final String mProtocolErrorReason;

    public String getProtocolErrorReason() {
        return mProtocolErrorReason;
    }

    /**
     * Callers using this form get an empty message, 0 from getProtocolErrorCode and an empty
     * string from getProtocolErrorReason.
     */
    public FeatureException(FeatureError error) {
        this("", error, 0, "");
    }

    public FeatureException(
        String description,
        FeatureError error,
        int protocolErrorCode,
        String protocolErrorReason) {
        super(description);
        mError = error;
        mProtocolErrorCode = protocolErrorCode;
        mProtocolErrorReason = protocolErrorReason;
    }

}
