/*
 * Holds the configuration object for each service a user sets up, plus a local call log file path,
 * as one bundle passed along when the user is initialized. The constructor builds a default
 * instance for every object-typed field, so the getters return usable objects on a new instance.
 * Each getter returns the stored reference itself, not a copy, so callers can adjust a service's
 * settings in place. The setters swap in a whole new object instead.
 */
package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.collaboration.WCSConfiguration;
import com.jaltatia.clientservices.dialingrules.DialingRulesConfiguration;
import com.jaltatia.clientservices.presence.PresenceConfiguration;
import com.jaltatia.clientservices.provider.acs.ACSConfiguration;
import com.jaltatia.clientservices.provider.amm.AMMConfiguration;
import com.jaltatia.clientservices.provider.ces.CESConfiguration;
import com.jaltatia.clientservices.provider.conference.ConferenceConfiguration;
import com.jaltatia.clientservices.provider.ec500.EC500Configuration;
import com.jaltatia.clientservices.provider.ldap.LDAPConfiguration;
import com.jaltatia.clientservices.provider.ppm.PPMConfiguration;
import com.jaltatia.clientservices.provider.sip.SIPUserConfiguration;

/**
 * The UserConfiguration class contains the configuration information used to set up
 * configurations of various services to be started at user initialization time.
 */
public class UserConfiguration {
    /**
     * Fourteen fields in all: thirteen configuration objects filled by the constructor, plus the
     * string path below.
     */
    private SIPUserConfiguration mSIPUserConfiguration;
    private AMMConfiguration mAMMConfiguration;
    private ACSConfiguration mACSConfiguration;
    private CESConfiguration mCESConfiguration;
    private LDAPConfiguration mLDAPConfiguration;
    private ConferenceConfiguration mConferenceConfiguration;
    private DialingRulesConfiguration mDialingRulesConfiguration;
    private EC500Configuration mEC500Configuration;
    private PPMConfiguration mPPMConfiguration;
    private VideoUserConfiguration mVideoUserConfiguration;
    private WCSConfiguration mWCSConfiguration;
    /**
     * The constructor does not set this field, so it stays null until setLocalCallLogFilePath is
     * called.
     */
    private String mLocalCallLogFilePath;
    private LocalContactConfiguration mLocalContactConfiguration;
    private PresenceConfiguration mPresenceConfiguration;

    /**
     * The returned object is the one held here, so changing its settings changes this
     * configuration without calling setACSConfiguration; the other configuration getters work the
     * same way.
     */
    public ACSConfiguration getACSConfiguration() {
		return mACSConfiguration;
	}

	public AMMConfiguration getAMMConfiguration() {
    	return mAMMConfiguration;
    }

	public CESConfiguration getCESConfiguration() {
		return mCESConfiguration;
	}

	public ConferenceConfiguration getConferenceConfiguration() {
		return mConferenceConfiguration;
	}

	public DialingRulesConfiguration getDialingRulesConfiguration() {
		return mDialingRulesConfiguration;
	}

	public EC500Configuration getEC500Configuration() {
		return mEC500Configuration;
	}

	public LDAPConfiguration getLDAPConfiguration() {
		return mLDAPConfiguration;
	}

	/**
	 * Returns null on a freshly constructed instance, because the constructor never assigns the
	 * path.
	 */
	public String getLocalCallLogFilePath() {
		return mLocalCallLogFilePath;
	}

	/**
	 * Returns the instance built by the constructor unless a setter has replaced it.
	 */
	public LocalContactConfiguration getLocalContactConfiguration() {
		return mLocalContactConfiguration;
	}

	public PPMConfiguration getPPMConfiguration() {
		return mPPMConfiguration;
	}

	public PresenceConfiguration getPresenceConfiguration() { return mPresenceConfiguration; }
	
	public SIPUserConfiguration getSIPUserConfiguration() {
		return mSIPUserConfiguration;
	}

	public VideoUserConfiguration getVideoUserConfiguration() {
		return mVideoUserConfiguration;
	}

	public WCSConfiguration getWCSConfiguration() {
		return mWCSConfiguration;
	}

	/**
	 * Replaces the default ACS object outright, and any changes made to the old one are dropped. A
	 * null argument is stored unchecked, after which getACSConfiguration returns null; every other
	 * setter here behaves the same way.
	 */
	public void setACSConfiguration(ACSConfiguration aCSConfiguration) {
		mACSConfiguration = aCSConfiguration;
	}

	public void setAMMConfiguration(AMMConfiguration aMMConfiguration) {
		mAMMConfiguration = aMMConfiguration;
	}

	public void setCESConfiguration(CESConfiguration cESConfiguration) {
		mCESConfiguration = cESConfiguration;
	}

	public void setConferenceConfiguration(ConferenceConfiguration conferenceConfiguration) {
		mConferenceConfiguration = conferenceConfiguration;
	}

	public void setDialingRulesConfiguration(DialingRulesConfiguration dialingRulesConfiguration) {
		mDialingRulesConfiguration = dialingRulesConfiguration;
	}

	public void setEC500Configuration(EC500Configuration ec500Configuration) {
		mEC500Configuration = ec500Configuration;
	}

	public void setLDAPConfiguration(LDAPConfiguration lDAPConfiguration) {
		mLDAPConfiguration = lDAPConfiguration;
	}

	/**
	 * Sets the local file path for call log.
	 * @param localCallLogFilePath The file path for call logs
	 */
	public void setLocalCallLogFilePath(String localCallLogFilePath) {
		// The path is stored as given; nothing in this class checks it or touches the file system.
		mLocalCallLogFilePath = localCallLogFilePath;
	}

	/**
	 * Sets the local contact configuration object.
	 * @param localContactConfiguration the local contact configuration object
	 */
	public void setLocalContactConfiguration(LocalContactConfiguration localContactConfiguration) {
		mLocalContactConfiguration = localContactConfiguration;
	}

	public void setPPMConfiguration(PPMConfiguration ppmConfiguration) {
		mPPMConfiguration = ppmConfiguration;
	}

	/**
	 * Same replace-the-reference rule as the other setters, written on one line.
	 */
	public void setPresenceConfiguration(PresenceConfiguration presenceConfiguration) { mPresenceConfiguration = presenceConfiguration; }
	
	public void setSIPUserConfiguration(SIPUserConfiguration sIPUserConfiguration) {
		mSIPUserConfiguration = sIPUserConfiguration;
	}

	public void setVideoUserConfiguration(VideoUserConfiguration videoUserConfiguration) {
		mVideoUserConfiguration = videoUserConfiguration;
	}

	/**
	 * The parameter name is unusual, but it is simply assigned to the field.
	 */
	public void setWCSConfiguration(WCSConfiguration weConfiguration) {
		mWCSConfiguration = weConfiguration;
	}

	/**
	 * Creates a default object for each of the thirteen service configurations so no getter but
	 * getLocalCallLogFilePath returns null before any setter runs. Each instance is new per
	 * UserConfiguration, so two configurations never share a service object unless a caller passes
	 * the same one to both setters.
	 */
	public UserConfiguration() {
		mSIPUserConfiguration = new SIPUserConfiguration();
		mAMMConfiguration = new AMMConfiguration();
		mACSConfiguration = new ACSConfiguration();
		mCESConfiguration = new CESConfiguration();
		mLDAPConfiguration = new LDAPConfiguration();
		mConferenceConfiguration = new ConferenceConfiguration();
		mDialingRulesConfiguration = new DialingRulesConfiguration();
		mEC500Configuration = new EC500Configuration();
		mPPMConfiguration = new PPMConfiguration();
		mVideoUserConfiguration = new VideoUserConfiguration();
		mWCSConfiguration = new WCSConfiguration();
		mLocalContactConfiguration = new LocalContactConfiguration();
		mPresenceConfiguration = new PresenceConfiguration();
	}
}
