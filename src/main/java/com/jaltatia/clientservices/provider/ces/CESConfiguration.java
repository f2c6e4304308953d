package com.jaltatia.clientservices.provider.ces;

import com.jaltatia.clientservices.common.ServerInfo;
import com.jaltatia.clientservices.credentials.CredentialProvider;

/**
 * This class manages the Collaboration Environment Server (CES) registration values.
 */
public class CESConfiguration {
    /**
     * These hold Java defaults (null references and false) until the native call or a setter
     * assigns them.
     */
    private ServerInfo mServerInfo;
    private CredentialProvider mCredentialProvider;
    private boolean mEnabled;
    private String mVoicemailPIN;


    /**
     * Initializes a CESConfiguration by retrieving the CES configuration information from the
     * native code.
     */
    public CESConfiguration() {
        // The native library must already be loaded when this runs. Otherwise the call throws
        // UnsatisfiedLinkError and no instance is created.
        initializeWithNativeConfiguration();
    }

    /**
     * This has no Java body. It is bound at runtime to a native implementation of the same name.
     */
    private native void initializeWithNativeConfiguration();

    /**
     *   Returns the credential provider containing the authentication credentials.
     *
     */
    public CredentialProvider getCredentialProvider() {
        return mCredentialProvider;
    }

    /**
     *  Returns the CES server information.
     *
     */
    public ServerInfo getServerInfo() {
        return mServerInfo;
    }

    /**
     *  Returns the voicemail PIN.
     *
     */
    public String getVoicemailPIN() {
        return mVoicemailPIN;
    }

    /**
     *   Returns true if CES is enabled.
     *
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     *  Sets the CES credential provider for CES configuration.
     *
     * @param credentialProvider the CES credential provider.
     */
    public void setCredentialProvider(CredentialProvider credentialProvider) {

        // Stores the reference as given, with no check. A null is accepted and later returned by
        // the getter.
        mCredentialProvider = credentialProvider;
    }

    /**
     * Sets a flag indicating whether CES is enabled.
     *
     * @param enabled Set the flag to true to indicate CES is enabled.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /**
     * Sets the CES server information for CES configuration.
     *
     * @param CESServerInfo The CES server information.
     *
     */
    public void setServerInfo(ServerInfo CESServerInfo) {
        mServerInfo = CESServerInfo;
    }

    /**
     * Configures the CES voicemail PIN.
     *
     * @param pin The string containing the voicemail PIN.
     */
    public void setVoicemailPIN(String pin) {
        mVoicemailPIN = pin;
    }

}
