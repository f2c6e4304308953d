package com.jaltatia.clientservices.call.feature;

/**
 * Holds the busy, no reply and unconditional forwarding statuses. The getters return the stored
 * references themselves, so changes made through them show up for every holder of this instance.
 */
public class EnhancedCallForwardingStatus {

    private final CallForwardingStatus mBusyCallForwardingStatus;

    /**
     * Fills all three statuses with new empty objects, so the getters never return null for an
     * instance built this way.
     */
    EnhancedCallForwardingStatus() {
        mUnconditionalCallForwardingStatus = new CallForwardingStatus();
        mBusyCallForwardingStatus = new CallForwardingStatus();
        mNoReplyCallForwardingStatus = new CallForwardingStatus();
    }

    /**
     * Returns the busy call forwarding status.
     */
    public CallForwardingStatus getBusyCallForwardingStatus() {
        return mBusyCallForwardingStatus;
    }

    private final CallForwardingStatus mNoReplyCallForwardingStatus;

    /**
     * Returns the no reply call forwarding status.
     */
    public CallForwardingStatus getNoReplyCallForwardingStatus() {
        return mNoReplyCallForwardingStatus;
    }

    private final CallForwardingStatus mUnconditionalCallForwardingStatus;

    /**
     * Returns the unconditional call forwarding status.
     */
    public CallForwardingStatus getUnconditionalCallForwardingStatus() {
        return mUnconditionalCallForwardingStatus;
    }

    /**
     * <p>
     * Creates an instance.
     * </p>
     * 
     * @param description
     *            Not used
     * @param busyCallForwardingStatus
     *            The busy call forwarding status
     * @param noReplyCallForwardingStatus
     *            The no reply call forwarding status
     * @param unconditionalCallForwardingStatus
     *            The unconditional call forwarding status
     */
    public EnhancedCallForwardingStatus(
        String description,
        CallForwardingStatus busyCallForwardingStatus,
        CallForwardingStatus noReplyCallForwardingStatus,
        CallForwardingStatus unconditionalCallForwardingStatus) {
        // Arguments are stored as given. Null is not replaced here, so a getter can return null,
        // and the description is ignored.
        mBusyCallForwardingStatus = busyCallForwardingStatus;
        mNoReplyCallForwardingStatus = noReplyCallForwardingStatus;
        mUnconditionalCallForwardingStatus = unconditionalCallForwardingStatus;
    }

}
