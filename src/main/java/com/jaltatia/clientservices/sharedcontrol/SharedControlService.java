package com.jaltatia.clientservices.sharedcontrol;

/**
 * Manages sharing controls between endpoints.
 * 
 */
public interface SharedControlService {
	
	/**
	 * Signals a request to activate shared control. 
	 * 
	 * @param endpoint
	 *            The specific endpoint being shared
	 */
	public void activateSharedControl(ControllableEndpoint endpoint);

	/**
	 * Methods to register for {@link SharedControlService} listener.
	 * 
	 * @param serviceListener
	 *            the {@link SharedControlServiceListener} that monitors all shared
	 *            control events.
	 */
	public void addListener(SharedControlServiceListener serviceListener);
	
	/**
	 * Signals a request to deactivate shared control.
	 */
	public void deactivateSharedControl();
	
	/**
	 * Unregisters listener.
	 * @param serviceListener The {@link SharedControlServiceListener} to remove that monitors all shared
	 * control events.
	 */
	public void removeListener(SharedControlServiceListener serviceListener);
}
