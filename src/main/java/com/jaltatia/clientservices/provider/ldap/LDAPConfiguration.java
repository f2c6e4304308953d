package com.jaltatia.clientservices.provider.ldap;

import com.jaltatia.clientservices.common.ServerInfo;
import com.jaltatia.clientservices.credentials.CredentialProvider;

/**
 * LDAPConfiguration is the bean used to configure the LDAP contact provider. For information on
 * how to configure and retrieve the every field, see the various setters and getters for detailed
 * information.
 */
public class LDAPConfiguration {

    /* String members. */
    private String mIMAttribute;
    private String mBaseDistinguishName;

    /* Credential Provider Object. */
    private CredentialProvider mCredentialProvider;

    /* ServerInfo Object.*/
    private ServerInfo mServerInfo;

    /* boolean members. */
    private boolean mEnabled;
    private boolean mUseIMDomain;
    private boolean mUseGSSBind;

    /* int members. */
    private int mSearchTimeout;
    private int mMaxEntries;

    /* LDAPScope members. */
    private LDAPScope mScope;

    /**
     * Native initialization.
     */
    private native void initializeWithNativeConfiguration();

    /**
     * LDAPConfiguration constructor.
     */
    public LDAPConfiguration() {
        // Runs the native initialization so a new bean starts from whatever values that call
        // assigns. Fields it leaves untouched stay null, false or 0.
        initializeWithNativeConfiguration();
    }

    /**
     * Retrieves the base distinguish name to be used.
     *
     * @return The base distinguish name to be used.
     */
    public String getBaseDistinguishName() {
        return mBaseDistinguishName;
    }

    /**
     * Retrieves the Credential Provider Object.
     *
     * @return The Credential Provider Object.
     */
    public CredentialProvider getCredentialProvider() {
        // Returns the same provider object that was stored, not a copy.
        return mCredentialProvider;
    }

    /**
     * Retrieves the instant messaging attribute.
     *
     * @return The instant messaging attribute.
     */
    public String getIMAttribute() {
        return mIMAttribute;
    }

    /**
     * Retrieves the maximum entries setting.
     *
     * @return The maximum entries setting.
     */
    public int getMaxEntries() {
        return mMaxEntries;
    }

    /**
     * Retrieves the LDAP search scope.
     *
     * @return The LDAP search scope.
     */
    public LDAPScope getSearchScope() {
        // This is null until a scope is assigned, so callers must handle a missing scope.
        return mScope;
    }

    /**
     * Retrieves the LDAP search timeout in seconds.
     *
     * @return The LDAP search timeout in seconds.
     */
    public int getSearchTimeoutInSeconds() {
        return mSearchTimeout;
    }

    /**
     * Retrieves the ServerInfo object associated with this LDAPConfiguration.
     *
     * @return The ServerInfo object associated with this LDAPConfiguration.
     */
    public ServerInfo getServerInfo() {
        // Returns the stored ServerInfo reference, so changes made to that object are seen through
        // this configuration.
        return mServerInfo;
    }

    /**
     * Retrieves the LDAP enabled setting.
     *
     * @return The LDAP enabled setting.
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Retrieves the use GSS Bind setting.
     *
     * @return The use GSS Bind setting.
     */
    public boolean isUseGSSBind() {
        return mUseGSSBind;
    }

    /**
     * Retrieves the use IM domain setting.
     *
     * @return The use IM domain setting.
     */
    public boolean isUseIMDomain() {
        return mUseIMDomain;
    }

    /**
     * Set the distinguish name to be used.
     *
     * @param base The new setting for the distinguish name to be used.
     */
    public void setBaseDistinguishName(String base) {
        mBaseDistinguishName = base;
    }

    /**
     * Set the Credential Provider Object.
     *
     * @param credentialProvider The new setting for the Credential Provider Object.
     */
    public void setCredentialProvider(CredentialProvider credentialProvider) {
        // A null provider is accepted and is later returned by getCredentialProvider.
        mCredentialProvider = credentialProvider;
    }

    /**
     * Set the LDAP enabled setting.
     *
     * @param enableMode The new setting for the LDAP enabled.
     */
    public void setEnabled(boolean enableMode) {
        mEnabled = enableMode;
    }

    /**
     * Set the instant messaging attribute.
     *
     * @param attribute The new setting for the instant messaging attribute.
     */
    public void setIMAttribute(String attribute) {
        mIMAttribute = attribute;
    }

    /**
     * Set the maximum entries setting.
     *
     * @param maxentries The new setting for the maximum entries.
     */
    public void setMaxEntries(int maxentries) {
        // There is no bounds check, so zero or negative counts are stored as given.
        mMaxEntries = maxentries;
    }

    /**
     * Set the LDAP search scope.
     *
     * @param scope The new setting for the LDAP search scope.
     */
    public void setSearchScope(LDAPScope scope) {
        mScope = scope;
    }

    /**
     * Set the LDAP search timeout in seconds.
     *
     * @param sec The new setting for the LDAP search timeout in seconds.
     */
    public void setSearchTimeoutInSeconds(int sec) {
        // The value is kept in seconds exactly as passed, and zero and negatives are not rejected.
        mSearchTimeout = sec;
    }

    /**
     * Set the ServerInfo object for this LDAPConfiguration.
     *
     * @param serverInfo The new setting for the ServerInfo object.
     */
    public void setServerInfo(ServerInfo serverInfo) {
        // Stores the reference itself, so later changes to serverInfo show up here.
        mServerInfo = serverInfo;
    }

    /**
     * Set the use GSS Bind setting.
     *
     * @param gssbind The new setting for the use GSS Bind.
     */
    public void setUseGSSBind(boolean gssbind) {
        mUseGSSBind = gssbind;
    }

    /**
     * Set the use IM domain setting.
     *
     * @param domain The new setting for the use IM domain.
     */
    public void setUseIMDomain(boolean domain) {
        mUseIMDomain = domain;
    }

} /* end public class LDAPConfiguration */
