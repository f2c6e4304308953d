package com.jaltatia.clientservices.credentials;

/**
 * A Challenge represents a request by a third party for identifying credentials.
 */
public class Challenge {
    /**
     * Construct a challenge
     * 
     * @param realm
     * @param host
     * @param hashAccepted
     * @param failureCount
     * @param requestId
     */
    private Challenge(final String realm, final String host, final boolean hashAccepted, final int failureCount, final int requestId) {
        // Failure count is stored but excluded from equals and hashCode. It only shows up in
        // getFailureCount and toString.
        mRealm = realm;
        mHost = host;
        mHashAccepted = hashAccepted;
        mFailureCount = failureCount;
        mRequestId = requestId;
    }

    /**
     * Getter for the request identifier that is associated with the
     * credential request notification.
     * <p>
     * @return A java integer instance containing unique request identifier.
     */    
    private int getRequestId() {
        return mRequestId;
    }
    
    /**
     * Two challenges are equal when realm, host, hash flag and request id match, with two null
     * realms or hosts counting as equal. Failure count is ignored, so a repeat of the same request
     * with a higher count is equal to the first. The exact class check means no subclass instance
     * is ever equal to a Challenge.
     */
    @Override
    public boolean equals(final Object obj) {

        // check the trivial cases
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }

        // only instances of this class are meaningful for comparison purposes
        if (Challenge.class != obj.getClass()) {
            return false;
        }
        final Challenge that = (Challenge) obj;

        // ...compare the realms
        if (this.mRealm == null) {
            if (that.mRealm != null) {
                return false;
            }
        } else if (!this.mRealm.equals(that.mRealm)) {
            return false;
        }

        // ...compare the hosts
        if (this.mHost == null) {
            if (that.mHost != null) {
                return false;
            }
        } else if (!this.mHost.equals(that.mHost)) {
            return false;
        }

        // ...compare hash accepted
        if (this.mHashAccepted != that.mHashAccepted) {
            return false;
        }

        // ...compare the request identifiers
        if (this.mRequestId != that.mRequestId) {
            return false;
        }

        return true;
    }

    /**
     * Getter for property failureCount.
     * 
     * @return Value of property failureCount.
     */
    public int getFailureCount() {
        return this.mFailureCount;
    }

    /**
     * Getter for referring host.
     * 
     * @return Value of referring host.
     */
    public String getHost() {
        return this.mHost;
    }

    /**
     * Getter for realm.
     * 
     * @return Value of realm.
     */
    public String getRealm() {
        return this.mRealm;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, and never failure count, so equal challenges hash
        // the same. Example: null realm and host, hash not accepted, request id 5 gives 31, 961,
        // 29791, then 29791*31+5 = 923526.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.mRealm == null) ? 0 : this.mRealm.hashCode());
        result = prime * result + ((this.mHost == null) ? 0 : this.mHost.hashCode());
        result = prime * result + (this.mHashAccepted ? 1 : 0);
        result = prime * result + mRequestId;

        return result;
    }

    /**
     * Getter for accepting hashed password values.
     * 
     * @return Indicator of hashed password acceptance.
     */
    public boolean isHashAccepted() {
        return mHashAccepted;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder(256);

        builder.append("Challenge {");

        builder.append("requestid \"");
        builder.append(mRequestId);
        builder.append("\", ");

        builder.append("realm \"");
        builder.append(this.mRealm);
        builder.append("\", ");

        builder.append("host \"");
        builder.append(this.mHost);
        builder.append('"');

        if (this.mHashAccepted) {
            builder.append(", hash accepted");
        }

        // A count of zero or below adds nothing. A count of one uses the singular form.
        if (this.mFailureCount == 1) {
            builder.append(", 1 failure");
        } else if (this.mFailureCount > 1) {
            builder.append(", ");
            builder.append(this.mFailureCount);
            builder.append(" failures");
        }

        builder.append('}');
        return builder.toString();
    }

    private final String mRealm;
    private final String mHost;
    private final boolean mHashAccepted;
    private final int mFailureCount;
    private final int mRequestId;
}
