package com.jaltatia.clientservices.client;

import com.jaltatia.clientservices.common.SecurityPolicyConfiguration;
import com.jaltatia.clientservices.provider.media.MediaConfiguration;

/**
 * An object representing the configuration for a Client instance.
 * <p>
 * Contains data items that are optional, but are sent to the Jaltatia back-end
 * services. Default values for these parameters will be provided, but clients
 * with local identifiers can override their values through this
 * configuration. this configuration is optional.
 */
public class ClientConfiguration {
    static {
        // Needed here as well, because initializeWithNativeConfiguration can run before Client has
        // ever been initialised.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("vsshcommonv7");
        System.loadLibrary("vsshdecoderv7");
        System.loadLibrary("vsshencoderv7");

        System.loadLibrary("scpmedia");
        System.loadLibrary("avayaclientservices");
    }

    /**
     * Defaults are created eagerly, so the getters return non-null unless a setter is passed null.
     * Client's constructor dereferences getMediaConfiguration() without a check.
     */
    private SecurityPolicyConfiguration mSecurityPolicyConfiguration = new SecurityPolicyConfiguration();
    
    private MediaConfiguration mMediaConfiguration = new MediaConfiguration();

    private String mProductName;

    private String mProductVersion;

    private String mPlatform;

    private String mOSVersion;

    private String mBuildNumber;

    private String mVendorName;

    private String mUserAgentName;

    private String mUserAgentInstanceId;

    private native void initializeWithNativeConfiguration();
 
    /**
     * Creates a new configuration with the specified values.
     * @param productName
     *            This defines the name of the application which will be
     *            distributed to the system.
     * @param productVersion
     *            This contains the version string of the application.
     * @param platform
     *            This contains the platform type to distinguish mobility
     *            applications from desktop applications (Android, iOS,
     *            Windows).
     * @param osVersion
     *            This contains the version string of the current operating
     *            system.
     * @param buildNumber
     *            This contains the build number that will be returned to the
     *            server and can be used for debugging.
     * @param vendorName
     *            This defines the name of the product vendor.
     */
    public ClientConfiguration(String productName, String productVersion, String platform,
            String osVersion, String buildNumber, String vendorName) {

        mProductName = productName;
        mProductVersion = productVersion;
        mPlatform = platform;
        mOSVersion = osVersion;
        mBuildNumber = buildNumber;
        mVendorName = vendorName;

        // Runs after the fields are assigned, so native code that reads them sees the caller's
        // values.
        initializeWithNativeConfiguration();
    }
    
    /**
     * Creates a new configuration.
     */
    public ClientConfiguration() {
        // All identity fields are still null when this runs.
        initializeWithNativeConfiguration();
    }
	/**
	 * Gets the security policy configuration
	 *
	 * @return the security policy configuration, see {@link SecurityPolicyConfiguration} for more details
	 */
	public SecurityPolicyConfiguration getSecurityPolicyConfiguration() {
		return mSecurityPolicyConfiguration;
	}
	
	/**
	 * Sets the security policy configuration
	 *
	 * @param securityPolicyConfiguration the security policy configuration, see {@link SecurityPolicyConfiguration} for more details.
	 */
	public void setSecurityPolicyConfiguration(SecurityPolicyConfiguration securityPolicyConfiguration) {
		// The reference is stored as given, so later changes to the passed object show up in this
		// configuration.
		this.mSecurityPolicyConfiguration = securityPolicyConfiguration;
	}

    
    
	/**
     * Gets the name of the application which will be distributed to the system.
     * 
     * @return product name
     */
    public String getProductName() {
        return mProductName;
    }

    /**
     * Gets the version of the application
     * 
     * @return product version
     */
    public String getProductVersion() {
        return mProductVersion;
    }

    /**
	 * Gets the name of the platform.
	 * 
	 * @return platform type
	 */
    public String getPlatform() {
        return mPlatform;
    }

    /**
     * Gets the version of the current operating system.
     * 
     * @return OS version
     */
    public String getOSVersion() {
        return mOSVersion;
    }

    /**
	 * Gets the build number that will be returned to the server and can be used
	 * for debugging.
	 * 
	 * @return build number
	 */
    public String getBuildNumber() {
        return mBuildNumber;
    }

    /**
     * Gets the name of the product vendor.
     * 
     * @return vendor name
     */
    public String getVendorName() {
        return mVendorName;
    }

    /**
	 * Gets the User-Agent name for HTTP header.
	 * 
	 * @return the User-Agent name, or null if it has not been set.
	 */
    public String getUserAgentName() {
        return mUserAgentName;
    }

    /**
	 * Gets the User-Agent instance ID for HTTP header.
	 * 
	 * @return the User-Agent instance ID, or null if it has not been set.
	 */
    public String getUserAgentInstanceId() {
        return mUserAgentInstanceId;
    }

    /**
     * Gets the MediaConfiguration.
     * 
     * @return the MediaConfiguration for the Client.
     */
    public MediaConfiguration getMediaConfiguration() {
        return mMediaConfiguration;
    }

    /**
	 * Sets the MediaConfiguration.
	 * 
	 * @param mediaConfiguration the MediaConfiguration for the Client.
	 */
	public void setMediaConfiguration(MediaConfiguration mediaConfiguration) {
		// The reference is stored as given. A null value makes Client construction fail when it
		// reads the VoIP configurations.
		this.mMediaConfiguration = mediaConfiguration;
	}

    /**
     * Sets the User-Agent name for an HTTP header.
     * 
     * @param userAgentName
     *            Name of User-Agent.
     */
    public void setUserAgentName(String userAgentName) {
        this.mUserAgentName = userAgentName;
    }

    /**
     * Sets the User-Agent instance ID for an HTTP header.
     * 
     * @param userAgentInstanceId the User-Agent instance ID.
     */
    public void setUserAgentInstanceId(String userAgentInstanceId) {
        this.mUserAgentInstanceId = userAgentInstanceId;
    }

 
}
