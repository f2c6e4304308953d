package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.common.Capability;

import java.util.Collection;

/**
 * The call service manages the lifetime of all call objects created from it.
 *
 */
public interface CallService {

	/**
	 * Add a listener for notifications from the call service and/or any of the call objects under management. 
	 * @param listener The listener to add
	 */
	void addListener(CallServiceListener listener);
	
	/**
	 * Given a digit string, apply the EC500 dialing string rules of the user's administrator.
	 * @param digitString digit string to convert
	 * @return converted string or EMPTY_STRING
	 */
	String applyDialingRulesForEC500 (String digitString);
	
	/**
	 * A call with undefined remote address information is created.
	 * @return a valid call or null
	 */
	Call createCall();	

	/**
	 * Creates an outgoing call. 
	 * @param address the far end address.
	 * @param lineAppearance the line to use for the call.
	 * @return a valid call or null.
	 */
	Call createCall(String address, int lineAppearance);

	/**
	 * @return the number of calls under management.
	 */
	int getCallCount();
	
	/**
	 * @return list of calls under management.
	 */
	Collection<Call> getCalls();

	/**
	 * @return list of calls that have been marked as IGNORED in the call service.
	 */
	Collection<Call> getIgnoredCalls ();
	/**
	 * Determine if the call service is capable of performing video channel operations.
	 * @return Capability - is video supported
	 */
	Capability getVideoCapability();
	
	/**
	 * Does the call service have an active call.
	 * @return true if present false if not.
	 */
	boolean hasActiveCall();
	
	/**
	 * Does the call service have a local active call.
	 * @return true if present false if not.
	 */
	boolean hasActiveLocalCall();
	
	/**
	 * Does the call service have a held call.
	 * @return true if present false if not.
	 */
	boolean hasHeldCall();
	
	/**
	 * Does the call service have an initiating call.
	 * @return true if present false if not.
	 */
	boolean hasInitiatingCall();
	
	/**
	 * Is auto answer administered on this call service.
	 * @return true/false Auto answer is warranted 
	 */
	boolean isAutoAnswerAdministered();
	
	/**
	 * Remove a listener for call service.
	 * @param listener The listener to remove
	 */
	void removeListener(CallServiceListener listener);
}
