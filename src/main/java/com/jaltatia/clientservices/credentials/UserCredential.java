package com.jaltatia.clientservices.credentials;

/**
 * A credential holding a username, password, domain and HA1 string.
 */
public final class UserCredential {

    /**
     * Construct a credential with no domain or HA1
     * 
     * @param username
     *            A string which is not validated.
     * @param password
     *            A string which is not validated.
     */
    public UserCredential(final String username, final String password) {
        // The shorter constructors fill domain and HA1 with empty strings, not null. Such a
        // credential is therefore never equal to one built with null in those places.
        this(username, password, "");
    }

    /**
     * Construct a credential with no HA1
     * 
     * @param username
     *            A string. This value is not validated.
     * @param password
     *            A string. This value is not validated.
     * @param domain
     *            A string. This value is not validated.
     */
    public UserCredential(final String username, final String password, final String domain) {
        this(username, password, domain, "");
    }

    /**
     * Construct credential.
     * 
     * @param username
     *            A string which is not validated.
     * @param password
     *            A string which is not validated.
     * @param domain
     *            A string which is not validated.
     * @param ha1
     *            A string which is not validated.
     */
    public UserCredential(final String username, final String password, final String domain, final String ha1) {
        this.mUsername = username;
        this.mPassword = password;
        this.mDomain = domain;
        this.mHA1String = ha1;
    }

    /**
     * All four fields are compared, including the password. A null field equals only a null field.
     */
    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Because the class is final, this check accepts exactly UserCredential instances.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final UserCredential that = (UserCredential) obj;

        // ...compare the usernames
        if (this.mUsername == null) {
            if (that.mUsername != null) {
                return false;
            }
        } else if (!this.mUsername.equals(that.mUsername)) {
            return false;
        }

        // ...compare the passwords
        if (this.mPassword == null) {
            if (that.mPassword != null) {
                return false;
            }
        } else if (!this.mPassword.equals(that.mPassword)) {
            return false;
        }

        // ...compare the domains
        if (this.mDomain == null) {
            if (that.mDomain != null) {
                return false;
            }
        } else if (!this.mDomain.equals(that.mDomain)) {
            return false;
        }

        // ...compare the HA1 strings
        if (this.mHA1String == null) {
            if (that.mHA1String != null) {
                return false;
            }
        } else if (!this.mHA1String.equals(that.mHA1String)) {
            return false;
        }

        return true;
    }

    /**
     * Getter for domain.
     * 
     * @return the domain
     */
    public String getDomain() {
        return this.mDomain;
    }

    /**
     * @return the HA1String
     */
    public String getHA1String() {
        return this.mHA1String;
    }

    /**
     * Getter for password.
     * 
     * @return the password
     */
    public String getPassword() {
        return this.mPassword;
    }

    /**
     * Getter for username.
     * 
     * @return the username
     */
    public String getUsername() {
        return this.mUsername;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Combines the same four fields as equals, with null contributing 0, so equal credentials
        // always hash the same.
        result = prime * result + ((this.mUsername == null) ? 0 : this.mUsername.hashCode());
        result = prime * result + ((this.mPassword == null) ? 0 : this.mPassword.hashCode());
        result = prime * result + ((this.mDomain == null) ? 0 : this.mDomain.hashCode());
        result = prime * result + ((this.mHA1String == null) ? 0 : this.mHA1String.hashCode());

        return result;
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // The password is always printed as six asterisks, whatever its length or null. Null
        // username, domain or HA1 values print as "null".
        builder.append("UsernamePasswordCredential {");

        builder.append("username: ");
        builder.append('\'');
        builder.append(this.mUsername);
        builder.append("\', ");

        builder.append("password ");
        builder.append("******");
        builder.append(", ");

        builder.append("domain: ");
        builder.append('\'');
        builder.append(this.mDomain);
        builder.append("\', ");

        builder.append("HA1String: ");
        builder.append('\'');
        builder.append(this.mHA1String);
        builder.append("\'}");

        return builder.toString();
    }

    private final String mUsername;
    private final String mPassword;
    private final String mDomain;
    private final String mHA1String;
}
