package com.jaltatia.clientservices.call.feature;

/**
 * Receives the changes of the call features of a user.
 */
public interface CallFeatureServiceListener {
    void onAutoCallbackStatusChanged(CallFeatureService callFeatureService, boolean enabled);

    void onBusyIndicatorChanged(CallFeatureService callFeatureService, BusyIndicator busyIndicator);

    void onCallFeatureServiceAvailable(CallFeatureService callFeatureService);

    void onCallFeatureServiceUnavailable(CallFeatureService callFeatureService);

    void onCallForwardingBusyNoAnswerStatusChanged(CallFeatureService callFeatureService, boolean enabled, String userId, String destination);

    void onCallForwardingStatusChanged(CallFeatureService callFeatureService, boolean enabled, String userId, String destination);

    void onCallPickupAlertStatusChanged(CallFeatureService callFeatureService, CallPickupAlertParameters parameters);

    void onEC500StatusChanged(CallFeatureService callFeatureService, boolean enabled);

    void onEnhancedCallForwardingStatusChanged(CallFeatureService callFeatureService, String userId, EnhancedCallForwardingStatus status);

    void onFeatureCapabilityChanged(CallFeatureService callFeatureService, FeatureType featureType);

    void onFeatureListChanged(CallFeatureService callFeatureService);

    void onFeatureStatusChanged(CallFeatureService callFeatureService, FeatureStatusParameters parameters);

    void onSendAllCallsStatusChanged(CallFeatureService callFeatureService, boolean enabled, String userId);
}
