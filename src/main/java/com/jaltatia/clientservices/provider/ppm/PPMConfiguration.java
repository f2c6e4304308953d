package com.jaltatia.clientservices.provider.ppm;

import com.jaltatia.clientservices.common.ServerInfo;
import com.jaltatia.clientservices.credentials.CredentialProvider;

/**
 * Configuration settings for a PPM synchronization service.
 * 
 * <p>
 * The PPM configuration specifies the settings necessary to connect to a remote
 * <em>Personal Profile Manager</em> (PPM) service.
 * </p>
 * 
 * @see PPMService
 */
public class PPMConfiguration
{
    /**
     * Each field keeps whatever the native initializer stored until a setter replaces it.
     * Otherwise it keeps the Java default of false or null.
     */
    private boolean mContactsEnabled;
    
    /**
     * Stays null unless the native initializer or setCredentialProvider assigns it. Callers should
     * not assume a provider is present.
     */
    private CredentialProvider mCredentialProvider;
    
    private boolean mEnabled;
    
    /**
     * May be null for the same reason as the credential provider.
     */
    private ServerInfo mServerInfo;
    

    /**
     * Constructs a new PPM configuration description initialized from the native
     * configuration.
     */
    public PPMConfiguration ()
    {
        // All initial values come from the native method. If no native implementation is linked,
        // this call throws UnsatisfiedLinkError and no configuration object is created.
        initializeWithNativeConfiguration ();
    }

    /**
     * Returns the credential provider used to manage authentication factors for the 
     * PPM connection.
     * 
     * @return
     *      The credential provider used to manage authentication factors for the PPM 
     *      connection.
     * 
     * @see #setCredentialProvider(CredentialProvider)
     */
    public CredentialProvider getCredentialProvider ()
    {
        return mCredentialProvider;
    }
    
    /**
     * Returns the PPM connection data which identifies the networking properties used 
     * to reach the PPM server.
     * 
     * @return
     *      The server information about how to reach the PPM server.
     */
    public ServerInfo getServerInfo ()
    {
        return mServerInfo;
    }
    
    /**
     * Returns whether to enable the synchronization of contacts using PPM.
     * 
     * @return
     *      {@code true} if contact synchronization with the PPM is enabled.
     * 
     * @see #setContactsEnabled(boolean)
     */
    public boolean isContactsEnabled ()
    {
        return mContactsEnabled;
    }
    
    /**
     * Returns whether the synchronization of information with the PPM is enabled.
     * 
     * @return
     *      {@code true} if synchronization of information with the PPM is enabled.
     * 
     * @see #setEnabled(boolean)
     */
    public boolean isEnabled ()
    {
        return mEnabled;
    }
    
    /**
     * Sets whether to enable the synchronization of contacts using PPM.
     * 
     * @param contactsEnabled
     *      {@code true} to enable the synchronization of contacts with the
     *      configured PPM server.
     *      
     * @see #isContactsEnabled()
     */
    public void setContactsEnabled (boolean contactsEnabled)
    {
        // No dependency on isEnabled is enforced here, so contacts can be flagged on while
        // synchronization as a whole is off.
        mContactsEnabled = contactsEnabled;
    }

    /**
     * Sets the credential provider which is used to manage authentication factors 
     * over the PPM connection.
     * 
     * @param credentialProvider
     *      The credential provider which is used to manage authentication factors
     *      over the PPM connection.
     *      
     * @see #getCredentialProvider()
     */
    public void setCredentialProvider (CredentialProvider credentialProvider)
    {
        // Accepts null, which replaces any provider set by the native initializer.
        mCredentialProvider = credentialProvider;
    }
    
    /**
     * Sets whether the synchronization of information with the PPM is enabled.
     * 
     * @param enabled
     *      {@code true} to enable synchronization with the PPM.
     *      
     * @see #isEnabled()
     */
    public void setEnabled (boolean enabled)
    {
        mEnabled = enabled;
    }

    /**
     * Sets the PPM server connection data which identifies the networking properties 
     * used to reach the service.
     * 
     * @param serverInfo
     *      The server information describing how to reach the PPM service.
     *      
     * @see #getServerInfo()
     */
    public void setServerInfo (ServerInfo serverInfo)
    {
        // Accepts null. No copy is taken, so later changes to the passed object are seen through
        // getServerInfo.
        mServerInfo = serverInfo;
    }
    
    /**
     * Implemented in native code and called only from the constructor.
     */
    private native void initializeWithNativeConfiguration ();
}
