package com.jaltatia.clientservices.provider.sip;

import com.jaltatia.clientservices.common.ConnectionPolicy;
import com.jaltatia.clientservices.common.SecurityPolicy;
import com.jaltatia.clientservices.credentials.CredentialProvider;
import com.jaltatia.clientservices.user.OutboundSubscriptionConfiguration;

/**
 * Per-user SIP settings. The constructor fills them from the native configuration, and the setters
 * keep the caller's object rather than a copy. Later changes made through a policy, credential
 * provider or client configuration object passed in are therefore seen through this instance as
 * well.
 */
public class SIPUserConfiguration
{   
    private boolean mAES256Enabled;
	private String  mAlternateAddressOfRecord;
	private String  mAlternateNetwork;
	private ConnectionPolicy mConnectionPolicy;
	private CredentialProvider mCredentialProvider;
	private String  mDisplayName;
	private String  mDomain;
	private boolean mEnabled;
	private String  mLanguage;
	private SecurityPolicy mMediaSecurity;
	private MobilityMode    mMobilityMode;
    private OutboundSubscriptionConfiguration mOutboundSubscriptionConfig;
    /**
     * Non-null after construction. It becomes null only if setSIPClientConfiguration(null) is
     * called, because that setter accepts null.
     */
    private SIPClientConfiguration mSIPClientConfiguration;
	private boolean mSharedControl;
	private SecurityPolicy mSignalingSecurity;
	private boolean mSRTCPEnabled;
	/**
	 * Read and written only by the deprecated getUserId/setUserId pair. Nothing else in this class
	 * uses it.
	 */
	private String  mUserId;
	private boolean mVideoEnabled;
	
	public SIPUserConfiguration()
	{
	    super();
	    // Created before the native fill, so this field is already non-null when
	    // initializeWithNativeConfiguration starts. The new instance loads its own native defaults
	    // in its own constructor.
	    mSIPClientConfiguration = new SIPClientConfiguration();
		// Runs last, so anything it stores replaces the field defaults. Any field it leaves alone
		// stays null, false or 0, which means String getters such as getDomain or getDisplayName
		// can return null.
		initializeWithNativeConfiguration();
	}
	
	/**
	   * Returns the network address to use if the default network address specified in the 
	   * domain is down.
	   * 
	   * @return The alternative network address.
	   */
	public String getAlternateAddressOfRecord()
	{
	  return mAlternateAddressOfRecord;
	}
	
	/**
	   * Set the network address to use if the default network address specified in the 
	   * domain is down.
	   * 
	   * @param addressOfRecord The alternative network address.
	   */
	public void setAlternateAddressOfRecord( String addressOfRecord )
	{
	  mAlternateAddressOfRecord = addressOfRecord;
	}
	
	/**
	   * Returns the name of the secondary network to use if the default network is down.
	   * 
	   * @return The alternative network.
	   */
	public String getAlternateNetwork()
	{
	  return mAlternateNetwork;
	}
	
	/**
	   * Sets the name of the secondary network to use if the default network is down.
	   * 
	   * @param alternateNetwork The alternative network.
	   */
	public void setAlternateNetwork( String alternateNetwork )
	{
	  mAlternateNetwork = alternateNetwork;
	}
	
    /**
     * @return AES-256 enabled/disabled flag
     */
    public boolean isAes256Enabled()
    {
        return mAES256Enabled;
    }
	
	/**
	   * Returns the state of the connection policy for the Automatic Registration flag.
	   * 
	   * @return The {@link com.jaltatia.clientservices.common.ConnectionPolicy}.
	   */
	public ConnectionPolicy getConnectionPolicy()
	{
	  return mConnectionPolicy;
	}
	
	/**
	   * Returns the {@link com.jaltatia.clientservices.credentials.CredentialProvider}.
	   * 
	   * @return The {@link com.jaltatia.clientservices.credentials.CredentialProvider}.
	   */
	public CredentialProvider getCredentialProvider()
	{
	  return mCredentialProvider;
	}
	
	/**
	   * Returns the string that describes the identity of the user with a domain.
	   * 
	   * @return The display name for the user.
	   */
	public String getDisplayName()
	{
	  return mDisplayName;
	}
	
	/**
	   * Returns the Internet Telephony service provider domain for which a user has an active account.
	   * 
	   * <br>The User URI is constructed from the user name and this domain, separated by "@".
	   * 
	   * If a domain isn't specified, then Ozeki will try to determine the domain from DNS.
	   * This is a simple lookup based on the IP address; it looks up the host name for the IP address, but doesn't strip off the first part of the host named.
	   * The full host name is then used as the domain name. If a domain name is then explicitly set by the UI, Ozeki will use that value instead.
	   * 
	   * @return The name of the domain.
	   */
	public String getDomain()
	{
	  return mDomain;
	}
	
	/**
     * @return The IP Office SIP user account Language. Corresponding to the "Language" setting in "Voice Recording Library" section of "Voip" tab of SIP User Account on IP Office (IP Office Web Manager).
     */
    public String getLanguage()
    {
        return mLanguage;
    }

    /**
	   * Returns the configured media security policy for the user.
	   * 
	   * @return The media security policy.
	   */
	public SecurityPolicy getMediaSecurity()
	{
	  return mMediaSecurity;
	}
	
	/**
	   * Returns the {@link com.jaltatia.clientservices.provider.sip.MobilityMode} for the SIP user configuration.
	   * @return {@link MobilityMode} for the SIP user configuration.
	   */
	public MobilityMode getMobilityMode()
	{
	  return mMobilityMode;
	}
	
	/**
	   * Returns {@link #getOutboundSubscriptionConfig()}, This setting is submitted as a parameter during 
	   * registration and when unified communication for Microsoft Lync is available.
	   */
	public OutboundSubscriptionConfiguration getOutboundSubscriptionConfig() {
		return mOutboundSubscriptionConfig;
	}
	
	/**
     * @return {@link com.jaltatia.clientservices.provider.sip.SIPClientConfiguration}
     */
    public SIPClientConfiguration getSIPClientConfiguration()
    {
        return mSIPClientConfiguration;
    }
	
	/**
	   * Returns the configured signaling security policy for the user.
	   * 
	   * @return The signaling security policy.
	   */
	public SecurityPolicy getSignalingSecurity()
	{
	  return mSignalingSecurity;
	}
	
	/**
     * @return SRTCP (secure realtime transport control protocol) enabled/disabled flag
     */
    public boolean isSrtcpEnabled()
    {
        return mSRTCPEnabled;
    }
	
	/**
	   * Returns the State of automatic registration flag.
	   * 
	   * @return The state is true if the automatic registration flag is enabled, otherwise false.
	   */
	public boolean isEnabled()
	{
	  return mEnabled;
	}
	
	/**
	   * Returns whether the user's configured mode is as a shared control user.
	   * As a shared control user, the SIP User Configuration includes an additional userID.
	   * 
	   * @return The state is true if shared control is enabled, otherwise false.
	   */
	public boolean isSharedControl()
	{
	  return mSharedControl;
	}
	
	 /**
     * @return VideoEnabled
     */
    public boolean isVideoEnabled()
    {
        return mVideoEnabled;
    }
    
	/**
	 * JNI-linked like the method of the same name in SIPClientConfiguration. Its symbol depends on
	 * this package, class and method name, so a rename breaks the link.
	 */
	private native void initializeWithNativeConfiguration();
	
	/**
	   * Enable/disable AES-256 encryption
	   * 
	   * @param enabled is true to enable AES-256
	   */
	public void setAes256Enabled( boolean enabled )
	{
	  mAES256Enabled = enabled;
	}
	
	/**
	   * Set the connection policy for the Automatic Registration flag.
	   * 
	   * @param policy The connection policy for the Automatic Registration flag.
	   */
	public void setConnectionPolicy( ConnectionPolicy policy )
	{
	  mConnectionPolicy = policy;
	}
	
	/**
	   * Sets the {@link com.jaltatia.clientservices.credentials.CredentialProvider} that is required to
	   * authenticate a user with the SIP server.
	   * 
	   * @param credentialProvider The {@link com.jaltatia.clientservices.credentials.CredentialProvider}.
	   */
	public void setCredentialProvider( CredentialProvider credentialProvider )
	{
	  // Keeps the reference as passed. Null is stored without complaint, and getCredentialProvider
	  // then returns null.
	  mCredentialProvider = credentialProvider;
	}
	
	/**
	   * Sets the display name for the user. This string describes the identity of the user.
	   * 
	   * This display name is used only if setDomain() is set.
	   * For Jaltatia Aura, the protocol is SIP and this value configures the SIP From header of an outgoing request and the To 
	   * headear for an incoming request.
	   * For OCS/Lync, the protocol is proprietary calld and the "DisplayName" field of the endpoint. 
	   * For OpenIG the protocol is SIP over TLS, and this display name is used to construct the *from*
	   * 
	   * @param displayName The display name with which the user has to be identified.
	   */
	public void setDisplayName( String displayName )
	{
	  mDisplayName = displayName;
	}
	
	/**
	   * Sets the Internet Telephony Service Provider domain for which a user has an active account.
	   * For example, if the user receives all their communications from the SIP
	   * service provider at sip.example.org, the Domain set will be example.org.
	   * 
	   * @param domain The domain with which the user has an active account.
	   * 
	   * @see #getDomain()
	   */
	public void setDomain( String domain )
	{
	  mDomain = domain;
	}
	
	/**
	   * Sets the Automatic Registration flag.
	   * 
	   * @param enabled Set to true, to enable the Automatic Registration flag.
	   */
	public void setEnabled( boolean enabled )
	{
	  mEnabled = enabled;
	}
	
	/**
     * @param language The IP Office SIP user account Language. Corresponding to the "Language" setting in "Voice Recording Library" section of "Voip" tab of SIP User Account on IP Office (IP Office Web Manager).
     */
    public void setLanguage( String language )
    {
        mLanguage = language;
    }

	/**
	   * Configures the media security policy of the user.
	   * 
	   * @param policy The media security policy to be set.
	   */
	public void setMediaSecurity( SecurityPolicy policy )
	{
	  mMediaSecurity = policy;
	}
	
	/**
	   * Sets the {@link MobilityMode} option for the SIP user configuration.
	   * @param mode Mobility mode to set.
	   */
	public void setMobilityMode(MobilityMode mode)
	{
	  mMobilityMode = mode;
	}

	/**
	   * Sets the {@link #getOutboundSubscriptionConfig()}.  This setting is submitted as a parameter 
	   * during registration when unified communication 
	   * for Microsoft Lync is enabled.
	   * @param outboundSubscriptionConfig The outbound subscription configuration to use
	   */
	public void setOutboundSubscriptionConfig(
			OutboundSubscriptionConfiguration outboundSubscriptionConfig)
	{
		// Stored as given, including null. Nothing here ties it to registration; the caller
		// decides when it is used.
		this.mOutboundSubscriptionConfig = outboundSubscriptionConfig;
	}
	
	/**
     * Sets the {@link #getSIPClientConfiguration()}, SIP Client Configuration instance. This allows to configure various system parameters 
     * such as timeouts and signaling QoS.
     * 
     * @param sipClientConfiguration SIP Client Configuration instance.
     */
    public void setSIPClientConfiguration(SIPClientConfiguration sipClientConfiguration)
    {
        // Replaces the instance built in the constructor outright. The earlier instance's settings
        // are dropped, not merged, and null is accepted.
        mSIPClientConfiguration = sipClientConfiguration;
    }
	
	/**
	   * Sets whether the user's configured mode is as a shared control user.
	   * As a shared control user, the SIP User Configuration includes an additional userID.
	   * 
	   * @param enabled Set the shared control configuration of the user.
	   */
	public void setSharedControl( boolean enabled )
	{
	  mSharedControl = enabled;
	}
	
	/**
	   * Configures the signaling security policy of the user.
	   * 
	   * @param policy The signaling security policy to be set.
	   */
	public void setSignalingSecurity( SecurityPolicy policy )
	{
	  mSignalingSecurity = policy;
	}
	
	/**
	   * Set SRTCP (secure realtime transport control protocol) enabled flag
	   * 
	   * @param enabled is true to enable SRTCP
	   */
	public void setSrtcpEnabled( boolean enabled )
	{
	  mSRTCPEnabled = enabled;  
	}
	
	/**
	   * Sets the user name of the user for registering with the Session Manager.
	   * That is, the userId is that part of the SIP URI before the "@" symbol.
	   * It is the name part.
	   * 
	   * @deprecated The userId is no longer used. Rather the SIP URI is used in its place.
	   * 
	   * @param userId The user name of the user for registering with the Session Manager.
	   */
	@Deprecated
	public void setUserId( String userId )
	{
	  mUserId = userId;
	}

	/**
     * Sets whether the user is video enabled.
     * @param videoEnabled Set the video enabled configuration of the user.
     */
    public void setVideoEnabled( boolean videoEnabled )
    {
      mVideoEnabled = videoEnabled;
    }
    
    /**
	   * Returns the User ID used for registering with the Session Manager.
	   * 
	   * @return The User ID of the user for registering with the Session Manager.
	   * 
	   * @deprecated The userId is no longer used. Rather the SIP URI is used in its place.
	   */
	@Deprecated
	public String getUserId()
	{
	   return mUserId;
	}
}
