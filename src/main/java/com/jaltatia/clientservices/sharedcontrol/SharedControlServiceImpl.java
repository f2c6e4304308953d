package com.jaltatia.clientservices.sharedcontrol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Manages sharing controls between endpoints.
 * 
 */
class SharedControlServiceImpl implements SharedControlService {
	/**
	 * Duplicate listeners are ignored. Each dispatch loop walks a snapshot, so a listener may add
	 * or remove listeners during a callback without a ConcurrentModificationException. A listener
	 * removed mid-dispatch still gets the current event.
	 */
	private CopyOnWriteArraySet<SharedControlServiceListener> mListeners;
		
	//holds pointer to native shared control service instance
	@SuppressWarnings("unused")
	private long mNativeStorage = 0;

	protected SharedControlServiceImpl() {
		mListeners = new CopyOnWriteArraySet<SharedControlServiceListener>();
	}
	
	/**
	 * Precondition: the reason and its DisconnectReason must be non-null, since toString is called
	 * on it. For SERVER_ERROR the message reads "Shared control failed: SERVER_ERROR".
	 */
	private SharedControlException createSharedControlException(SharedControlReason sharedControlReason)
	{
		DisconnectReason disconnectReason = sharedControlReason.getDisconnectReason();
		return new SharedControlException(
				"Shared control failed: " + disconnectReason.toString(),
				disconnectReason,
				sharedControlReason.getProtocolErrorCode(),
				sharedControlReason.getProtocolReason(),
				sharedControlReason.getProtocolWarningCode(),
				sharedControlReason.getProtocolWarning());
	}
	
	/**
	 * Indicates that a list of controllable endpoints has been obtained.
	 * 
	 * List may be empty.
	 * @param endpoints The list of controllable endpoints
	 */
	@SuppressWarnings("unused")
	private void onControllableEndpointsAvailable(List<ControllableEndpoint> endpoints) {
		// No Java line in this class calls these private methods, which is what the unused
		// suppression covers. Listeners run on the calling thread, one after another.
		for (SharedControlServiceListener listener : mListeners) {
			listener.onControllableEndpointsAvailable(endpoints);
		}
	}

	/**
	 * Indicates that the list of controllable endpoints has been updated.
	 * 
	 * List may be empty.
	 * @param endpoints The list of controllable endpoints
	 */
	@SuppressWarnings("unused")
	private void onControllableEndpointsListUpdated(List<ControllableEndpoint> endpoints) {
		for (SharedControlServiceListener listener : mListeners) {
			listener.onControllableEndpointsListUpdated(endpoints);
		}
	}
	
	/**
	 * Indicates that a list of controllable endpoints was obtained, but is no longer available.
	 * At this point the UI should inform the user they cannot control other endpoints.
	 */
	@SuppressWarnings("unused")
	private void onControllableEndpointsUnavailable() {
		for (SharedControlServiceListener listener : mListeners) {
			listener.onControllableEndpointsUnavailable();
		}
	}

	/**
	 * Indicates that a shared control session has connected.
	 */
	@SuppressWarnings("unused")
	private void onSharedControlSessionConnected(ControllableEndpoint endpoint) {
		for (SharedControlServiceListener listener : mListeners) {
			listener.onSharedControlSessionConnected(endpoint);
		}
	}
	
	/**
	 * Indicates that the shared control session has disconnected.
	 * @param endpoint The endpoint that shared control has disconnected for
	 * @param sharedControlReason The reason the session was disconnected
	 */
	@SuppressWarnings("unused")
	private void onSharedControlSessionDisconnected(ControllableEndpoint endpoint, SharedControlReason sharedControlReason) {
		// One exception instance is built and the same object goes to every listener.
		SharedControlException exception = createSharedControlException(sharedControlReason);
		for (SharedControlServiceListener listener : mListeners) {
			listener.onSharedControlSessionDisconnected(endpoint, exception);
		}
	}
	
	/**
	 * Indicates that the shared control session could not be setup.		 
	 * @param endpoint The endpoint that was attempted to be controlled
	 * @param sharedControlReason The reason the session could not be completed
	 */
	@SuppressWarnings("unused")
	private void onSharedControlSessionSetupFailed(ControllableEndpoint endpoint, SharedControlReason sharedControlReason) {
		SharedControlException exception = createSharedControlException(sharedControlReason);
		for (SharedControlServiceListener listener : mListeners) {
			listener.onSharedControlSessionSetupFailed(endpoint, exception);
		}
	}

	@Override
	public void addListener(SharedControlServiceListener serviceListener) {
		mListeners.add(serviceListener);
	}

	@Override
	public native void activateSharedControl(ControllableEndpoint endpoint);
	
	/**
	 * Native state is released only through this call; the class has no finalize.
	 */
	public void dispose() {
		nativeDelete();
	}
	
	@Override
	public native void deactivateSharedControl();	
	
	@Override
	public void removeListener(SharedControlServiceListener serviceListener) {
		mListeners.remove(serviceListener);
	}

	private native void nativeDelete();
}
