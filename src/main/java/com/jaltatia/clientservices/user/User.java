package com.jaltatia.clientservices.user;

import com.jaltatia.clientservices.call.CallService;
import com.jaltatia.clientservices.call.feature.CallFeatureService;
import com.jaltatia.clientservices.calllog.CallLogService;
import com.jaltatia.clientservices.collaboration.CollaborationService;
import com.jaltatia.clientservices.contact.ContactService;
import com.jaltatia.clientservices.presence.PresenceService;
import com.jaltatia.clientservices.sharedcontrol.SharedControlService;
import com.jaltatia.clientservices.voicemessaging.VoiceMessagingService;

/**
 * The User interface provides user specific interface to access other service interfaces.
 * An instance of {@link User} should be obtained from the {@link UserFactory}. 
 */
public interface User {
	/**
	 * Begins the connection lifecycle for this user.
	 */
	public void start();
	
	/**
	 * Stops the connection lifecycle for this user.
	 */
	public void stop();;

	/**
	 * Add a user registration listener.
	 * 
	 * @param registrationListener
	 *            The {@link UserRegistrationListener} object that monitors registration events.
	 */
	public void addRegistrationListener(UserRegistrationListener registrationListener);
	
	/**
	 * Remove a user registration listener.
	 * 
	 * @param registrationListener
	 *            The {@link UserRegistrationListener} object that monitors registration events.
	 */
	public void removeRegistrationListener(UserRegistrationListener registrationListener);
	/**
	 * Gets the user's unique ID.
	 * @return the user's unique ID
	 */
    public String getUserId();

	/**
	 * Gets the voice messaging service object.
	 * @return a voice messaging service object for managing voice messaging capabilities from the user
	 */
	public VoiceMessagingService getVoiceMessagingService();
	
	/**
	 * Gets the call service object.
	 * @return a call service object which contains information about the user's SIP calls
	 */
	public CallService getCallService();
	
	/**
	 * Gets the call feature service object.
	 * @return a call feature service object which contains information about call features for SIP calls
	 */
	public CallFeatureService getCallFeatureService();
	/**
	 * Gets the presence service object.
	 * @return a presence service object
	 */
	public PresenceService getPresenceService();
	
	/**
	 * Gets the collaboration service.
	 * @return the object used for managing collaboration capabilities from the user
	 */
	public CollaborationService getCollaborationService();
	
	/**
	 * Gets the shared control service.
	 * @return the object used for managing shared controls from the user
	 */
	public SharedControlService getSharedControlService();
	
	/**
	 * Gets the contact service object.
	 * @return a contact service object which contains information about user's contact
	 */
	public ContactService getContactService();

	/**
	 * Gets the call log service object.
	 * @return a call log service object which contains information about call logs
	 */
	public CallLogService getCallLogService();
}
