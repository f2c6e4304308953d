package com.jaltatia.clientservices.sharedcontrol;

import java.util.List;

/**
 * The {@link SharedControlServiceListener} interface is used by clients of the {@link SharedControlService}
 * to receive information about controllable endpoints and shared control sessions.
 * 
 * Protocol errors (available through <tt>exception</tt> in {@link #onSharedControlSessionSetupFailed})
 * , when present, stem from messages received from the server.
 * They are unique to the message error received, and are commonly accompanied by a textual error
 * message, which is also stored in the exception.
 * 
 * In some cases, the server does not provide an error or warning.
 * Shared control specific error cases are retrievable and translated into the appropriate
 * {@link DisconnectReason} (available through <tt>exception</tt> in
 * {@link #onSharedControlSessionDisconnected}).
 * 
 * @see SharedControlServiceListener#onControllableEndpointsAvailable(List<ControllableEndpoint>)
 * @see SharedControlServiceListener#onControllableEndpointsListUpdated(List<ControllableEndpoint>)
 * @see SharedControlServiceListener#onControllableEndpointsUnavailable()
 * @see SharedControlServiceListener#onSharedControlSessionConnected(ControllableEndpoint)
 * @see SharedControlServiceListener#onSharedControlSessionDisconnected(ControllableEndpoint, SharedControlException)
 * @see SharedControlServiceListener#onSharedControlSessionSetupFailed(ControllableEndpoint, SharedControlException)
 */
public interface SharedControlServiceListener {
	/**
	 * Indicates that a list of controllable endpoints has become available.
	 * 
	 * List may be empty.
	 * @param endpoints The list of controllable endpoints
	 */
	public void onControllableEndpointsAvailable(List<ControllableEndpoint> endpoints);
	
	/**
	 * Indicates that the list of controllable endpoints has been updated.
	 * 
	 * List may be empty.
	 * @param endpoints The list of controllable endpoints
	 */
	public void onControllableEndpointsListUpdated(List<ControllableEndpoint> endpoints);

	/**
	 * Indicates that a list of controllable endpoints was obtained, but is no longer available.
	 * At this point, the UI should inform the user they cannot control other endpoints.
	 */
	public void onControllableEndpointsUnavailable();

	/**
	 * Indicates that a shared control session with an endpoint has connected.
	 * @param endpoint The endpoint that shared control has connected for
	 */
	public void onSharedControlSessionConnected(ControllableEndpoint endpoint);
	
	/**
	 * Indicates that a shared control session has disconnected after it has
	 * already been connected.
	 * @param endpoint The endpoint that shared control has disconnected for
	 * @param exception The reason the session was disconnected
	 */
	public void onSharedControlSessionDisconnected(ControllableEndpoint endpoint, SharedControlException exception);
	
	/**
	 * Indicates that the shared control session failed prior to a connection being established.
	 * @param endpoint The endpoint that was attempted to be controlled
	 * @param exception The reason the session could not be completed
	 */
	public void onSharedControlSessionSetupFailed(ControllableEndpoint endpoint, SharedControlException exception);
}
