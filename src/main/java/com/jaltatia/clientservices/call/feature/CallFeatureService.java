package com.jaltatia.clientservices.call.feature;

import com.jaltatia.clientservices.common.Capability;

import java.util.List;

/**
 * Call feature operations. Actions and settings take a FeatureCompletionHandler, which receives
 * the success or failure of the request instead of a return value. Overloads without a user id act
 * for the default application user. Where a userId parameter exists, the implementation passes
 * null to mean that same default user. Capability getters report whether a feature may be used,
 * and the is...Enabled getters report whether it is currently active. Later changes to status,
 * capability or the feature list reach callers through listeners registered with addListener, not
 * through the completion handlers.
 */
public interface CallFeatureService {

    /**
     * Add listener for call feature service.
     * <br/>
     *
     * @param listener The callback to add.
     */
    void addListener(CallFeatureServiceListener listener);

    /**
     * Blocks the calling party number for calls placed by the user.
     * <br/><br/>
     *
     * @param extension  The extension serving as the calling number.
     * @param completion The callback supplied to receive the FeatureCompletionHandler
     *                   if invoked successfully otherwise failure will be return.
     */

    void blockCallingPartyNumber (String extension, FeatureCompletionHandler completion);
    /**
     * @param feature FeatureType
     * @return true if available.
     * <p>
     * This function is for checking feature type is available or not.
     */
    boolean canInvokeFeature(FeatureType feature);

    /**
     * Cancels the request to extend a call previously placed via a call to
     * <code>extendCall</code>.
     * <br/><br/>
     *
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void cancelExtendCall (FeatureCompletionHandler completion);

    /**
     * Signals that a call should be picked up from the specified extension.
     * <br/><br/>
     *
     * @param extension the extension to pickup a call from.
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                   otherwise failure will be return.
     */
    void directedCallPickup(String extension, FeatureCompletionHandler completion);

    /**
     * Initiates the Extend Call feature.
     * <br/><br/>
     *
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void extendCall (FeatureCompletionHandler completion);


    /**
     * Signals that a call should be picked up on behalf of the specified group.
     * <br/><br/>
     *
     * @param groupNumber the group to pickup for.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void extendedGroupCallPickup(int groupNumber, FeatureCompletionHandler completion);

    /**
     * Get the Capability information for feature AutoCallbackCapability.
     *
     * @return The capability for feature AutoCallbackCapability.
     */
    Capability getAutoCallbackCapability();

    /**
     * Gets the list of active BusyIndicator objects known to feature service.
     *
     * @return The API returns a list containing an empty list or all of the active
     * <code>BusyIndicator</code> objects.
     */
    List<BusyIndicator> getAvailableBusyIndicators();

    /**
     * Gets the list of features that are known to feature service.
     *
     * @return The API returns a list containing an empty list or all of the available features.
     */
    List<FeatureStatusParameters> getAvailableFeatures();

    /**
     * Gets the Capability for the feature BlockCallingPartyNumberEnabled.
     *
     * @return Capability
     */
    Capability getBlockCallingPartyNumberCapability();

    /**
     * Gets the Capability for the feature CallForwardBusyAndNoAnswer.
     *
     * @return Capability
     */
    Capability getCallForwardingBusyNoAnswerCapability();

    /**
     * Gets the Capability for the feature CallForwardBusyAndNoAnswer.
     *
     * @param userId  the user id to check the capability for.
     * @return Capability The capability of the specified user.
     */
    Capability getCallForwardingBusyNoAnswerCapability(String userId);

    /**
     * Gets the Call Forwarding destination when forwarding Busy/No Answer calls is active.
     *
     * @return The destination representing the Busy/No Answer forwarding destination.
     */
    String getCallForwardingBusyNoAnswerDestination();

    /**
     * Gets the Call Forwarding destination when forwarding Busy/No Answer calls is active.
     *
     * @param userId  the user id to check the status for.
     * @return The destination representing the Busy/No Answer forwarding destination.
     */
    String getCallForwardingBusyNoAnswerDestination(String userId);

    /**
     * Gets the Capability for the feature CallForwardAlways.
     *
     * @return Capability
     */
    Capability getCallForwardingCapability();

    /**
     * Gets the Capability for the feature CallForwardAlways.
     *
     * @param userId   the user to check the capability for.
     * @return Capability
     */
    Capability getCallForwardingCapability(String userId);

    /**
     * Gets the Call Forwarding destination when forwarding calls is active.
     *
     * @return String The destination where calls are forwarded to.
     */
    String getCallForwardingDestination();

    /**
     * Gets the Call Forwarding destination when forwarding calls is active.
     *
     * @param userId   the user to get the forwarding destination for.
     * @return String  The destination where calls are forwarded to.
     */
    String getCallForwardingDestination(String userId);

    /**
     * Gets the Capability for the feature DirectedCallPickupEnabled.
     *
     * @return The capability for feature DirectedCallPickupEnabled.
     */
    Capability getDirectedCallPickupCapability();

    /**
     * Get the capability information for feature EC500Enabled.
     *
     * @return The capability information for feature EC500Enabled.
     */
    Capability getEC500Capability();

    /**
     * Gets the Capability for the feature EnhancedCallForwardActiveInternalAndExternalCalls.
     *
     * @return The capability for feature EnhancedCallForwardActiveInternalAndExternalCalls for
     * the default application user.
     */
    Capability getEnhancedCallForwardingCapability();

    /**
     * Gets the Capability for the feature EnhancedCallForwardActiveInternalAndExternalCalls.
     *
     * @param userId the application user to check the capability for.
     * @return The capability for feature EnhancedCallForwardActiveInternalAndExternalCalls for
     * the specified user.
     */
    Capability getEnhancedCallForwardingCapability(String userId);

    /**
     * Gets the current status of the Enhanced Call Forwarding features for the default application user.
     *
     * @return The current application user's enhanced call forwarding status.
     */
    EnhancedCallForwardingStatus getEnhancedCallForwardingStatus();

    /**
     * Gets the current status of the Enhanced Call Forwarding features for the specified user.
     *
     * @param userId the application user id to get the status for.
     * @return The applications enhanced call forwarding status.
     */
    EnhancedCallForwardingStatus getEnhancedCallForwardingStatus(String userId);

    /**
     * Gets the capability for the feature ExclusionEnabled.
     *
     * @return The capability for feature ExclusionEnabled.
     */
    Capability getExclusionCapability();

    /**
     * Gets the Capability for the feature ExtendedCall.
     *
     * @return The extend call feature capability.
     */
    Capability getExtendCallCapability();

    /**
     * Gets the Capability for the feature ExtendedGroupCallPickupEnabled.
     *
     * @return The capability for feature ExtendedGroupCallPickupEnabled.
     */
    Capability getExtendedGroupCallPickupCapability();

    /**
     * Returns the capability associated with the supplied <code>FeatureType</code>.
     *
     * @param featureType feature type object to get the <code>FeatureType</code>.
     * @return <b>Capability</b> - The capability of the supplied feature type.
     */
    Capability getFeatureCapability(FeatureType featureType);

    /**
     * Returns the status associated with the supplied <code>FeatureType</code>.
     *
     * @param featureType feature type object to get the <code>FeatureStatusParameters</code>.
     * @return <b>FeatureStatusParameters</b> - The status of the supplied feature type.
     */
    FeatureStatusParameters getFeatureStatus(FeatureType featureType);

    /**
     * Gets the Capability for the feature GroupCallPickupEnabled.
     *
     * @return The capability for feature GroupCallPickupEnabled.
     */
    Capability getGroupCallPickupCapability();

    /**
     * Gets the capability for feature ParkCall.
     *
     * @return The capability of feature ParkCall.
     */
    Capability getParkCallCapability();

    /**
     * Gets the capability for feature PriorityCallEnabled.
     *
     * @return The capability for feature PriorityCallEnabled.
     */
    Capability getPriorityCallCapability();

    /**
     * Gets the Capability for the feature SendAllCalls.
     *
     * @return The capability of the feature SendAllCalls.
     */
    Capability getSendAllCallsCapability();

    /**
     * Gets the Capability for the feature SendAllCalls.
     *
     * @param userId the user id to get the capability for.
     * @return Capability The capability for feature SendAllCalls.
     */
    Capability getSendAllCallsCapability(String userId);


    /**
     * Gets the Capability for unblocking the calling party number.
     *
     * @return Capability
     */
    Capability getUnblockCallingPartyNumberCapability();
    /**
     * Gets the Capability for the feature UnparkCall.
     *
     * @return Capability The capability of the feature UnparkCall.
     */
    Capability getUnparkCallCapability();

    /**
     * Gets the Capability for the feature WhisperPageEnabled.
     *
     * @return The capability for feature WhisperPageEnabled.
     */
    Capability getWhisperPageCapability();

    /**
     * Signals that a call should be picked up on behalf of the logged in agent.
     * <br/><br/>
     *
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void groupCallPickup(FeatureCompletionHandler completion);

    /**
     * invoke feature such as call park, unpark call
     *
     * @param feature FeatureType
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     */
    void invokeFeature(FeatureType feature, FeatureCompletionHandler completion);

    /**
     * invoke feature with feature params such as call park, unpark call
     *
     * @param feature FeatureType
     * @param parameters The parameters for the invocation.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     */
    void invokeFeature(FeatureType feature,  FeatureInvocationParameters parameters, FeatureCompletionHandler completion);

    /**
     * Gets the status of the AutoCallback feature.
     *
     * @return The status of the AutoCallback feature - true representing enabled and false
     * representing disabled.
     */
    boolean isAutoCallbackEnabled();

    /**
     * Checks if Busy/No answer call forwarding is active.
     *
     * @return true if Busy/No answer  call forwarding is active and false if it is not active.
     */
    boolean isCallForwardingBusyNoAnswerEnabled();

    /**
     * Checks if Busy/No answer call forwarding is active.
     *
     * @param userId the user id to check.
     * @return true if Busy/No answer call forwarding is active and false if it is not active.
     */
    boolean isCallForwardingBusyNoAnswerEnabled(String userId);

    /**
     * Checks if call forwarding is active.
     *
     * @return If call forwarding for the default application user is active the method returns
     * true. If call forwarding for the default application user is not active the method returns
     * false.
     */
    boolean isCallForwardingEnabled();

    /**
     * Checks if call forwarding is active.
     *
     * @param userId the user id to check.
     * @return If call forwarding for the specified user is active the method returns
     * true. If call forwarding for the specified user is not active the method returns
     * false.
     */
    boolean isCallForwardingEnabled(String userId);

    /**
     * Get the rules for the feature EC500Enabled.
     *
     * @return The status of the EC500Enabled feature - true representing enabled and false representing disabled.
     */
    boolean isEC500Enabled();

    /**
     * Checks if the specified feature type is currently available.
     *
     * @param feature  feature type object to get the <code>FeatureType</code>.
     * @return Boolean - true/false value that indicates whether the specified feature type is available.
     */
    boolean isFeatureAvailable(FeatureType feature);

    /**
     * Checks if the SendAllCalls feature is active.
     *
     * @return true if sendall calls feature is active and false if it is not active.
     */
    boolean isSendAllCallsEnabled();

    /**
     * Checks if the SendAllCalls feature is active.
     *
     * @param userId the user to check the sendall calls status for.
     * @return true if sendall calls feature is active and false if it is not active.
     */
    boolean isSendAllCallsEnabled(String userId);

    /**
     * Removes a specific listener previously added from the call feature service.
     *
     * @param listener callback to remove.
     */
    void removeListener(CallFeatureServiceListener listener);

    /**
     * Activates or deactivates the Busy and No Answer forwarding feature for the
     * default application user.
     * <br/><br/>
     *
     * @param enable boolean indicating whether to enable or disable the feature.
     * @param destination The destination to forward to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setCallForwardingBusyNoAnswerEnabled(boolean enable, String destination,
                                       FeatureCompletionHandler completion);

    /**
     * Activates or deactivates the Busy and No Answer forwarding feature the specified user.
     * <br/><br/>
     *
     * @param userId the user id to forward calls for.
     * @param enable boolean indicating whether to enable or disable the feature.
     * @param destination The destination to forward to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setCallForwardingBusyNoAnswerEnabled(String userId, boolean enable, String destination,
                                       FeatureCompletionHandler completion);

    /**
     * Activates or deactivates the Call Forwarding feature for the
     * default application user.
     * <br/><br/>
     *
     * @param enable boolean indicating whether to enable or disable the feature.
     * @param destination The destination to forward to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setCallForwardingEnabled(boolean enable, String destination,
                           FeatureCompletionHandler completion);

    /**
     * Activates or deactivates the Call Forwarding feature for the
     * specified user id.
     * <br/><br/>
     *
     * @param userId the user id to forward calls for.
     * @param enable boolean indicating whether to enable or disable the feature.
     * @param destination The destination to forward to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setCallForwardingEnabled(String userId, boolean enable, String destination,
                           FeatureCompletionHandler completion);

    /**
     * Method to dynamical set call forwarding.
     *
     * @param status the EnhancedCallForwardingStatus object that contains the status of each
     *               feature you want to modify.  Features can be set to
     *               <code>ON</code> or <code>OFF</code> or <code>NO_CHANGE</code> state.
     *               Field corresponding to feature not set is assigned <code>NO_CHANGE</code>
     *               state.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */

    void setEnhancedCallForwardingStatus(
            EnhancedCallForwardingStatus status,
            FeatureCompletionHandler completion);


    /**
     * Method to dynamical set call forwarding for the specified user.
     *
     * @param userId the user id of which to set the status.
     * @param status the EnhancedCallForwardingStatus object that contains the status of each
     *               feature you want to modify.  Features can be set to
     *               <code>ON</code> or <code>OFF</code> or <code>NO_CHANGE</code> state.
     *               Field corresponding to feature not set is assigned <code>NO_CHANGE</code>
     *               state.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setEnhancedCallForwardingStatus(
            String userId,
            EnhancedCallForwardingStatus status,
            FeatureCompletionHandler completion);

    /**
     * Activates or deactivates the SendAllCalls feature for a
     * default application user.
     * <br/><br/>
     *
     * @param enable boolean indicating whether to enable or disable sendall calls.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setSendAllCallsEnabled(boolean enable, FeatureCompletionHandler completion);

    /**
     * Activates or deactivates the SendAllCalls feature for a specified user id.
     * <br/><br/>
     *
     * @param userId The userId to invoke sendall calls for, if null assume a default/self.
     * @param enable boolean indicating whether to enable or disable sendall calls.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setSendAllCallsEnabled(String userId, boolean enable, FeatureCompletionHandler completion);

    /**
     * Unblocks the calling party number for calls placed by the user.
     * <br/><br/>
     *
     * @param extension The extension serving as the calling number.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                  otherwise failure will be return.
     */
    void unblockCallingPartyNumber (String extension, FeatureCompletionHandler completion);

    /**
     * Unparks the call last parked on the default group
     * <br/><br/>
     *
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                   otherwise failure will be return.
     */
    void unparkCall(FeatureCompletionHandler completion);

    /**
     * Unparks the call last parked in the specified group
     * <br/><br/>
     *
     * @param group The group from which to unpark the call.
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                  otherwise failure will be return.
     */
    void unparkCall(String group, FeatureCompletionHandler completion);

    /**
     * Set the rules for the feature AutoCallbackEnabled .
     *
     * @param enable   - Set enable to 'true' to set Autocallback feature to on.
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                  otherwise failure will be return.
     */
    void setAutoCallbackEnabled (boolean enable, FeatureCompletionHandler completion);

    /**
     * Set the rules for the feature EC500Enabled.
     *
     * @param enable  - Set enable to 'true' to set the feature to on.
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                  otherwise failure will be return.
     */
    void setEC500Enabled (boolean enable, FeatureCompletionHandler completion);

    /**
     * Set the rules for the feature ExclusionEnabled.
     *
     * @param enable  - Set enable to 'true' to set the feature on.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void setExclusionEnabled (boolean enable, FeatureCompletionHandler completion);

    /**
     * Initiates the Outgoing Priority Call feature.
     * <br/><br/>
     *
     * @param extension The extension to place a priority call to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void priorityCall(String extension, FeatureCompletionHandler completion);

    /**
     * Invoke the WhisperPage feature.
     *
     * @param extension The extension to place a WhisperPage call to.
     * @param completion The callback supplied to receive the FeatureCompletionHandler..
     *                   otherwise failure will be return.
     */
    void whisperPage(String extension, FeatureCompletionHandler completion);

    /**
     * Invoke the ParkCall feature.
     *
     * @param completion The callback supplied to receive the FeatureCompletionHandler.
     *                   otherwise failure will be return.
     */
    void parkCall(FeatureCompletionHandler completion);


}
