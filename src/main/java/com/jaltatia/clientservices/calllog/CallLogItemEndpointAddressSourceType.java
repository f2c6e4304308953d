package com.jaltatia.clientservices.calllog;

/**
 * <p>
 * Indicates from where the call log item was created
 * </p>
 */
public enum CallLogItemEndpointAddressSourceType {
    /**
     * <p>
     * Undefined
     * </p>
     *
     */
    UNDEFINED,

    /**
     * <p>
     * Call log item was created on the user's endpoint
     * </p>
     */
    USER,

    /**
     * <p>
     * Call log item was created on the network
     * </p>
     */
    NETWORK,
    
    /** 
     * <p>
     * Call log item was created as a result of a conference
     * </p>
     * 
     */
    CONFERENCE
}
