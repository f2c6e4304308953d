package com.jaltatia.clientservices.user;

/**
 * Configuration object for optional SIP outbound  subscriptions.
 */
public class OutboundSubscriptionConfiguration {
	/**
	 * Indicates if all subscriptions are disabled
	 */
	private boolean mAllSubscriptionsDisabled;
	
	/**
	 * Indicates if CCElite subscription is to be enabled
	 */
	private boolean mCCEliteEnabled;
	
	/**
	 * Indicates if CCSProfile subscription is to be enabled
	 */
	private boolean mCCSProfileEnabled;
	
	/**
	 * Indicates if dialog subscription is to be enabled
	 */
	private boolean mDialogInfoEnabled;
	
	/**
	 * Indicates if features status subscription is to be enabled
	 */
	private boolean mFeatureStatusEnabled;
	
	/**
	 * Indicates if message summary subscription is to be enabled
	 */
	private boolean mMessageSummaryEnabled;

	/**
	 * Indicates if registration info subscription is to be enabled
	 */
	private boolean mRegistrationInfoEnabled;
	
	/**
	 * This flag is independent of the per-subscription flags. Setting it leaves their values
	 * unchanged.
	 */
	public boolean areAllSubscriptionsDisabled() {
		return mAllSubscriptionsDisabled;
	}

	public boolean isCCEliteEnabled() {
		return mCCEliteEnabled;
	}

	public boolean isCCSProfileEnabled() {
		return mCCSProfileEnabled;
	}

	public boolean isDialogInfoEnabled() {
		return mDialogInfoEnabled;
	}

	public boolean isFeatureStatusEnabled() {
		return mFeatureStatusEnabled;
	}

	public boolean isMessageSummaryEnabled() {
		return mMessageSummaryEnabled;
	}

	public boolean isRegistrationInfoEnabled() {
		return mRegistrationInfoEnabled;
	}

	public void setAllSubscriptionsDisabled(boolean allSubscriptionsDisabled) {
		mAllSubscriptionsDisabled = allSubscriptionsDisabled;
	}

	public void setCCEliteEnabled(boolean ccEliteEnabled) {
		mCCEliteEnabled = ccEliteEnabled;
	}

	public void setCCSProfileEnabled(boolean ccsProfileEnabled) {
		mCCSProfileEnabled = ccsProfileEnabled;
	}

	public void setDialogInfoEnabled(boolean dialogInfoEnabled) {
		mDialogInfoEnabled = dialogInfoEnabled;
	}

	public void setFeatureStatusEnabled(boolean featureStatusEnabled) {
		mFeatureStatusEnabled = featureStatusEnabled;
	}

	public void setMessageSummaryEnabled(boolean messageSummaryEnabled) {
		mMessageSummaryEnabled = messageSummaryEnabled;
	}

	public void setRegistrationInfoEnabled(boolean registrationInfoEnabled) {
		mRegistrationInfoEnabled = registrationInfoEnabled;
	}

	public OutboundSubscriptionConfiguration() {
		// The initial field values come from the native call, so they may differ from Java's false
		// defaults. Setters called afterwards overwrite them.
		initializeWithNativeConfiguration();
	}

    /**
     * This class loads no library itself. Constructing it before the native library is loaded
     * throws UnsatisfiedLinkError.
     */
    private native void initializeWithNativeConfiguration();
}
