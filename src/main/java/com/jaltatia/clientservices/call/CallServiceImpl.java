/*
 * The Java side of a call service whose call creation and call queries are native methods.
 * mNativeStorage holds the native peer. Listeners are kept in a concurrent set. Each private on*
 * method loops over that set and forwards one event to every listener, passing this service as the
 * source.
 */
package com.jaltatia.clientservices.call;

import com.jaltatia.clientservices.common.Capability;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Internal implementation of the call service.
 *
 */
class CallServiceImpl implements CallService {
	
	/**
	 * Storage for the native peer, managed by native code.
	 */
	private long mNativeStorage = 0;

	/**
	 * CopyOnWriteArraySet drops duplicate listeners. Its iterators walk a snapshot, so a listener
	 * may add or remove listeners during dispatch without a ConcurrentModificationException. Such
	 * a change does not affect the loop already running.
	 */
	private Set<CallServiceListener> mListeners;

	CallServiceImpl() { 
		mListeners = new CopyOnWriteArraySet<CallServiceListener>();
	}

	/**
	 * Listeners are notified in the set's order, and an exception thrown by one listener stops
	 * delivery to the rest.
	 */
	private void onCallCreated(Call call) {
		// notify each application listener regarding the call that has been created
		Iterator<CallServiceListener> it = mListeners.iterator();
		while(it.hasNext()) {
			
			((CallServiceListener) it.next()).onCallCreated(this, call);
		}
	}

	private void onCallRemoved(Call call) {
		// notify each application listener regarding the call that has been removed
		Iterator<CallServiceListener> it = mListeners.iterator();
		while(it.hasNext()) {
			
			((CallServiceListener) it.next()).onCallRemoved(this, call);
		}
	}

	private void onCapabilityChanged() {
		Iterator<CallServiceListener> it = mListeners.iterator();
		while (it.hasNext()) {
			((CallServiceListener) it.next()).onCallServiceCapabilityChanged(this);
		}
	}
	
	private void onIncomingCall(Call call) {
		
		// notify each application listener regarding the incoming call
		Iterator<CallServiceListener> it = mListeners.iterator();
		while(it.hasNext()) {
			
			((CallServiceListener) it.next()).onIncomingCall(this, call);
		}
	}
	
	private void onUndeliveredCall(Call call) {
		
		// notify each application listener regarding the undelivered call
		Iterator<CallServiceListener> it = mListeners.iterator();
		while(it.hasNext()) {
			
			((CallServiceListener) it.next()).onUndeliveredCall(this, call);
		}
	}

	// CallService Interface
	@Override
	public void addListener(CallServiceListener listener) {
		// Adding the same listener twice keeps one entry, so it is notified once per event.
		mListeners.add(listener);
	}

	@Override
	public Call createCall(String destinationAddress, int bridgeLineNumber) {
		// Forwards both arguments unchanged to the native bridged-line method, where the int
		// parameter is named accountId.
		return createCallOnBridgedLineAppearance(destinationAddress, bridgeLineNumber);
	}

	@Override
	public native Call createCall();

	@Override
	public int getCallCount() {

		// Counts a fresh native array on each call, so the number can differ from a getCalls()
		// result taken earlier.
		return nativeGetCalls().length;
	}

	@Override
	public Collection<Call> getCalls() {
		
		// Arrays.asList wraps the array in a fixed-size list. Adding or removing elements throws
		// UnsupportedOperationException.
		return Arrays.asList(nativeGetCalls());
	}

	@Override
	public Collection<Call> getIgnoredCalls() {
		return Arrays.asList(nativeGetIgnoredCalls());
	}

	@Override
	public void removeListener(CallServiceListener listener) {
		
		// Removing a listener that is not registered does nothing.
		mListeners.remove(listener);
	}

	public native Call createCallOnBridgedLineAppearance (
		String destinationAddress,
		int accountId);
	private native Call[] nativeGetCalls();
	private native Call[] nativeGetIgnoredCalls();
	@Override
	public native boolean hasActiveCall();
	@Override
	public native boolean hasActiveLocalCall();
	@Override
	public native boolean hasHeldCall();
	@Override
	public native boolean hasInitiatingCall();
	@Override
	public native boolean isAutoAnswerAdministered();
	@Override
	public native String applyDialingRulesForEC500(String phoneNumber);
	@Override
	public native Capability getVideoCapability();
}
