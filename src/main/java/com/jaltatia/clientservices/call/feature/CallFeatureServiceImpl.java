/*
 * Java side of the call feature service, where most operations are native methods. The Java code
 * adds listener fan-out, default-user overloads and a guard on generic feature invocation.
 * Listeners sit in a copy-on-write set, and each private on-event method loops over that set,
 * passing this service as the source. Overloads without a user id or group delegate to their
 * native counterpart with null. onFeatureInvocationSuccess and onFeatureInvocationFailed turn a
 * result into a call on the supplied completion handler and do nothing when that handler is null.
 */
package com.jaltatia.clientservices.call.feature;

import com.jaltatia.clientservices.common.Capability;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Class implements the {@link CallFeatureService }
 *
 */
class CallFeatureServiceImpl implements CallFeatureService {
    /**
     * Stores a pointer to native implementation.
     * A non-zero value indicates a valid native implementation.
     */
    private long mNativeStorage = 0;

    /**
     * Written only by the available and unavailable event methods below, which set it to true and
     * back to false.
     */
    private boolean mFeatureServiceAvailable = false;

    /**
     * Being a set, adding the same listener twice keeps one entry, so that listener is notified
     * once per event. Being copy-on-write, each for-each loop walks a snapshot, so a listener may
     * add or remove listeners during a callback without a ConcurrentModificationException. Such
     * changes apply from the next event.
     */
    private CopyOnWriteArraySet<CallFeatureServiceListener> mListeners = new CopyOnWriteArraySet<CallFeatureServiceListener>();

    /**
     * Zero means no native implementation is attached. Only the two invokeFeature overloads
     * consult this check before calling native code.
     */
    private boolean hasNativeInterface() {
        return (mNativeStorage != 0);
    }

    /**
     * Every event method below follows this pattern: one callback per registered listener, in the
     * set's order, with this service as the first argument. An exception thrown by a listener
     * leaves the loop and stops delivery to the listeners after it.
     */
    private void onAutoCallbackStatusChanged(boolean enabled) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onAutoCallbackStatusChanged(this, enabled);
        }
    }

    private void onBusyIndicatorChanged(BusyIndicator indicator) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onBusyIndicatorChanged(this, indicator);
        }
    }

    /**
     * The flag is updated before any listener runs, so it already holds the new state while the
     * callbacks execute.
     */
    private void onCallFeatureServiceAvailable() {
        this.mFeatureServiceAvailable = true;
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onCallFeatureServiceAvailable(this);
        }
    }

    private void onCallFeatureServiceUnavailable() {
        this.mFeatureServiceAvailable = false;
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onCallFeatureServiceUnavailable(this);
        }
    }

    private void onCallForwardingBusyNoAnswerStatusChanged(boolean enabled,
                                                           String userId,
                                                           String destination) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onCallForwardingBusyNoAnswerStatusChanged(this, enabled, userId, destination);
        }
    }

    private void onCallForwardingStatusChanged(boolean enabled,
                                               String userId,
                                               String destination) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onCallForwardingStatusChanged(this, enabled, userId, destination);
        }
    }

    private void onCallPickupAlertStatusChanged(CallPickupAlertParameters parameters) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onCallPickupAlertStatusChanged(this, parameters);
        }
    }

    private void onEC500StatusChanged(boolean enabled) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onEC500StatusChanged(this, enabled);
        }
    }

    /**
     * Listeners receive the user id and status only; the success argument is not passed on to
     * them.
     */
    private void onEnhancedCallForwardingStatusChanged(
            boolean success,
            String userId,
            EnhancedCallForwardingStatus status) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onEnhancedCallForwardingStatusChanged(this, userId, status);
        }
    }

    private void onFeatureCapabilityChanged(FeatureType feature) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onFeatureCapabilityChanged(this, feature);
        }
    }

    /**
     * Wraps the error in a FeatureException whose message is "Feature failed: " followed by the
     * error's string form, carrying the specific code and the error text. The feature and userId
     * arguments are not used here, and with a null callback the failure is simply dropped.
     */
    private void onFeatureInvocationFailed(FeatureType feature,
                                           String userId,
                                           FeatureError totalErrorCode,
                                           int specificErrorCode,
                                           String errorMessage,
                                           FeatureCompletionHandler callback) {
        if (null != callback) {
            callback.onError(new FeatureException("Feature failed: " + totalErrorCode.toString(),
                    totalErrorCode,
                    specificErrorCode,
                    errorMessage));
        }
    }

    /**
     * Called when a feature invocation completed successfully.
     * @param completion the handler to notify, may be null.
     */
    private void onFeatureInvocationSuccess(FeatureInvocation invocation, FeatureCompletionHandler completion) {
        // The invocation argument is not consulted; success reaches the caller only as onSuccess
        // on the handler.
        if (null != completion) {
            completion.onSuccess();
        }
    }


    private void onFeatureListChanged() {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onFeatureListChanged(this);
        }
    }

    private void onFeatureStatusChanged(FeatureStatusParameters parameters) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onFeatureStatusChanged(this, parameters);
        }
    }

    private void onSendAllCallsStatusChanged(boolean enabled, String userId) {
        for (CallFeatureServiceListener listener : this.mListeners) {
            listener.onSendAllCallsStatusChanged(this, enabled, userId);
        }
    }


    /**
     * Used when a request cannot be handed to native code at all. The FeatureException carries
     * only the error code, and with a null handler nothing is reported.
     */
    private void reportError(FeatureCompletionHandler handler, FeatureError error) {
        if (null != handler) {
            handler.onError(new FeatureException(error));
        }
    }

    @Override
    public void addListener(CallFeatureServiceListener listener) {
        // The copy-on-write set keeps insertion order, so listeners are notified in the order they
        // were first added. Re-adding a listener that is already registered changes nothing.
        this.mListeners.add(listener);
    }


    /**
     * Declared native, so the body lives in the native library. The call goes straight there,
     * without the hasNativeInterface check that invokeFeature performs.
     */
    @Override
    public native void blockCallingPartyNumber(String extension, FeatureCompletionHandler completion);


    @Override
    public native boolean canInvokeFeature(FeatureType feature);


    @Override
    public native void cancelExtendCall(FeatureCompletionHandler completion);

    @Override
    public native void directedCallPickup(String extension, FeatureCompletionHandler completion);

    @Override
    public native void extendCall(FeatureCompletionHandler completion);

    @Override
    public native void extendedGroupCallPickup(int groupNumber, FeatureCompletionHandler completion);

    @Override
    public native Capability getAutoCallbackCapability();

    @Override
    public native List<BusyIndicator> getAvailableBusyIndicators();

    @Override
    public native List<FeatureStatusParameters> getAvailableFeatures();

    @Override
    public Capability getCallForwardingBusyNoAnswerCapability() {
        // A null user id stands for the default application user, as the no-argument contract
        // describes. The other parameterless forwarding and send-all-calls overloads below
        // delegate the same way.
        return getCallForwardingBusyNoAnswerCapability(null);
    }

    @Override
    public native Capability getBlockCallingPartyNumberCapability();

    @Override
    public native Capability getCallForwardingBusyNoAnswerCapability(String userId);

    @Override
    public String getCallForwardingBusyNoAnswerDestination() {
        return getCallForwardingBusyNoAnswerDestination(null);
    }

    @Override
    public native String getCallForwardingBusyNoAnswerDestination(String userId);

    @Override
    public Capability getCallForwardingCapability() {
        return getCallForwardingCapability(null);
    }

    @Override
    public native Capability getCallForwardingCapability(String userId);

    @Override
    public String getCallForwardingDestination() {
        return getCallForwardingDestination(null);
    }

    @Override
    public native String getCallForwardingDestination(String userId);

    @Override
    public native Capability getDirectedCallPickupCapability();

    @Override
    public native Capability getEC500Capability();

    @Override
    public Capability getEnhancedCallForwardingCapability() {
        return getEnhancedCallForwardingCapability(null);
    }

    @Override
    public native Capability getEnhancedCallForwardingCapability(String userId);

    @Override
    public EnhancedCallForwardingStatus getEnhancedCallForwardingStatus() {
        return getEnhancedCallForwardingStatus(null);
    }

    @Override
    public native EnhancedCallForwardingStatus getEnhancedCallForwardingStatus(String userId);

    @Override
    public native Capability getExclusionCapability();

    @Override
    public native Capability getExtendCallCapability();

    @Override
    public native Capability getExtendedGroupCallPickupCapability();

    @Override
    public native Capability getFeatureCapability(FeatureType feature);

    @Override
    public FeatureStatusParameters getFeatureStatus(FeatureType featureType) {
        return null;
    }

    @Override
    public native Capability getGroupCallPickupCapability();

    @Override
    public native Capability getParkCallCapability();

    @Override
    public native Capability getPriorityCallCapability();

    @Override
    public Capability getSendAllCallsCapability() {
        return getSendAllCallsCapability(null);
    }

    @Override
    public native Capability getSendAllCallsCapability(String userId);

    @Override
    public native Capability getUnblockCallingPartyNumberCapability();

    @Override
    public native Capability getUnparkCallCapability();

    @Override
    public native Capability getWhisperPageCapability();

    @Override
    public native void groupCallPickup(FeatureCompletionHandler completion);

    @Override
    public void invokeFeature(FeatureType feature, FeatureCompletionHandler completion) {
        // Without a native implementation the request is not sent and fails synchronously with
        // FeatureError.INTERNAL. For example, with mNativeStorage still 0, completion.onError runs
        // before this method returns.
        if (hasNativeInterface()) {
            nativeInvokeFeature(feature, completion);
        } else {
            reportError(completion, FeatureError.INTERNAL);
        }
    }

    @Override
    public void invokeFeature(FeatureType feature, FeatureInvocationParameters parameters, FeatureCompletionHandler completion) {
        // Same guard as the two-argument overload; the parameters are passed to native code as
        // given.
        if (hasNativeInterface()) {
            nativeInvokeFeatureWithParams(feature, parameters, completion);
        } else {
            reportError(completion, FeatureError.INTERNAL);
        }
    }

    @Override
    public native boolean isAutoCallbackEnabled();

    @Override
    public boolean isCallForwardingBusyNoAnswerEnabled() {
        return isCallForwardingBusyNoAnswerEnabled(null);
    }

    @Override
    public native boolean isCallForwardingBusyNoAnswerEnabled(String userId);

    @Override
    public boolean isCallForwardingEnabled() {
        return isCallForwardingEnabled(null);
    }

    @Override
    public native boolean isCallForwardingEnabled(String userId);

    @Override
    public native boolean isEC500Enabled();

    @Override
    public native boolean isFeatureAvailable(FeatureType feature);

    @Override
    public boolean isSendAllCallsEnabled() {
        return isSendAllCallsEnabled(null);
    }

    @Override
    public native boolean isSendAllCallsEnabled(String userId);

    @Override
    public native void parkCall(FeatureCompletionHandler completion);

    @Override
    public native void priorityCall(String extension, FeatureCompletionHandler completion);

    private native void nativeInvokeFeature(FeatureType feature, FeatureCompletionHandler completion);

    private native void nativeInvokeFeatureWithParams(FeatureType feature, FeatureInvocationParameters parameters, FeatureCompletionHandler completion);

    @Override
    public void removeListener(CallFeatureServiceListener listener) {
        // Removing a listener that was never added does nothing. An event loop already running
        // keeps its snapshot, so it may still call the removed listener once.
        this.mListeners.remove(listener);
    }

    @Override
    public native void setAutoCallbackEnabled(boolean enable, FeatureCompletionHandler completion);

    @Override
    public void setCallForwardingBusyNoAnswerEnabled(boolean enable, String destination, FeatureCompletionHandler completion) {
        // The null user id selects the default application user, matching the other parameterless
        // setters.
        setCallForwardingBusyNoAnswerEnabled(null, enable, destination, completion);
    }

    @Override
    public native void setCallForwardingBusyNoAnswerEnabled(String userId, boolean enable, String destination, FeatureCompletionHandler completion);

    @Override
    public void setCallForwardingEnabled(boolean enable, String destination, FeatureCompletionHandler completion) {
        setCallForwardingEnabled(null, enable, destination, completion);
    }

    @Override
    public native void setCallForwardingEnabled(String userId, boolean enable, String destination, FeatureCompletionHandler completion);

    @Override
    public native void setEC500Enabled(boolean enable, FeatureCompletionHandler completion);

    @Override
    public void setEnhancedCallForwardingStatus(EnhancedCallForwardingStatus status, FeatureCompletionHandler completion) {
        setEnhancedCallForwardingStatus(null, status, completion);
    }

    @Override
    public native void setEnhancedCallForwardingStatus(String userId, EnhancedCallForwardingStatus status,
                                                       FeatureCompletionHandler completion);

    @Override
    public native void setExclusionEnabled(boolean enable, FeatureCompletionHandler completion);


    @Override
    public void setSendAllCallsEnabled(boolean enable, FeatureCompletionHandler completion) {
        setSendAllCallsEnabled(null, enable, completion);
    }

    @Override
    public native void setSendAllCallsEnabled(String userId, boolean enable, FeatureCompletionHandler completion);

    @Override
    public native void unblockCallingPartyNumber(String extension, FeatureCompletionHandler completion);

    @Override
    public void unparkCall(FeatureCompletionHandler completion) {
        // The null group selects the default group, which is where the no-argument contract says
        // the last call was parked.
        unparkCall(null, completion);
    }

    @Override
    public native void unparkCall(String group, FeatureCompletionHandler completion);

    @Override
    public native void whisperPage(String extension, FeatureCompletionHandler completion);
}
