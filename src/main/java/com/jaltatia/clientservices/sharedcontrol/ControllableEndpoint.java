package com.jaltatia.clientservices.sharedcontrol;

/**
 * The ControllableEndpoint class contains information about a single endpoint that can be
 * controlled by the user.
 */
public class ControllableEndpoint {
	/**
	 * Only the seven-argument constructor sets these fields and there are no setters. After the
	 * no-argument constructor the ID is 0 and every string is null.
	 */
	private int mId;
	private String mUri;
	private String mDisplayName;
	private String mSerialNumber;
	private String mFirmware;
	private String mModel;
	private String mSipInstanceId;
	
	/**
	 * Class constructor.
	 */
	public ControllableEndpoint() {
	}
	
	/**
	 * Gets the name of the endpoint which should be shown to the user.
	 * @return The display name
	 */
	public String getDisplayName() {
		return mDisplayName;
	}
	
	/**
	 * Gets the firmware version of the endpoint, if available.
	 * @return The firmware version
	 */
	public String getFirmware() {
		return mFirmware;
	}

	/**
	 * Gets an ID for the controllable endpoint. 
	 * 
	 * The ID may be used in a listener object returned by listener callbacks to look up the 
	 * associated endpoint object.
	 *
	 * @return The ID of the object
	 */
	public int getId() {
		return mId;
	}

	/**
	 * Gets the model of the endpoint.
	 * @return The model
	 */
	public String getModel() {
		return mModel;
	}

	/**
	 * Gets the serial number of the endpoint, if available.
	 * @return the serial number
	 */
	public String getSerialNumber() {
		return mSerialNumber;
	}

	/**
	 * Gets the SIP instance ID for the endpoint.
	 * @return The SIP instance ID
	 */
	public String getSipInstanceId() {
		return mSipInstanceId;
	}
	
	/**
	 * Gets the SIP URI for this endpoint.
	 * @return The SIP URI
	 */
	public String getUri() {
		return mUri;
	}

	/**
	 * Class constructor.
	 * 
	 * @param id The unique ID of this endpoint
	 * @param uri The SIP URI for this endpoint
	 * @param displayName The name this endpoint should be shown as
	 * @param serialNumber The serial number, if available
	 * @param firmware The firmware version, if available
	 * @param model The model of this endpoint
	 * @param sipInstanceId The SIP instance ID for this endpoint
	 */
	public ControllableEndpoint(int id, String uri, String displayName, String serialNumber, String firmware, String model, String sipInstanceId) {
		// No argument is checked. Nulls are stored and returned as given, and callers cannot tell
		// "not available" from an unset field.
		mId = id;
		mUri = uri;
		mDisplayName = displayName;
		mSerialNumber = serialNumber;
		mFirmware = firmware;
		mModel = model;
		mSipInstanceId = sipInstanceId;
	}
}
