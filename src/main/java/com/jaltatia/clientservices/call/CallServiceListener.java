package com.jaltatia.clientservices.call;

public interface CallServiceListener {

	/**
	 * This event notifies the application that a call object has been created.
	 * @param callService Source of event
	 * @param call The new call
	 */
	void onCallCreated(CallService callService, Call call);
	
	/**
	 * This event notifies the application a call has been removed from the call service
	 * @param callService Source of the event
	 * @param call The removed call
	 */
	void onCallRemoved(CallService callService, Call call);
	
	/**
	 * Call service capability has changed
	 * @param callService service that had added/removed a capability
	 */
	void onCallServiceCapabilityChanged(CallService callService);
	
	/**
	 *  This event notifies the application there is an incoming call
	 *  @param callService Source of the event
	 *  @param call The new call alerting
	 */
	void onIncomingCall(CallService callService, Call call);

	/**
	 * This event notifies the application that a call could not be delivered.
	 *  @param callService Source of the event
	 *  @param call The call that was not delivered.
	 */
	void onUndeliveredCall(CallService callService, Call call);
}
