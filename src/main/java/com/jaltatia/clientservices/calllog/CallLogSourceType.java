package com.jaltatia.clientservices.calllog;

/**
 * <p>
 * Source type of a call log entry
 * </p>
 */
public enum CallLogSourceType {
    
    /**
     * <p>
     * Undefined source type
     * </p>
     *
     */
    UNDEFINED,
    
    /**
     * <p>
     * A voice event
     * </p>
     */
    VOICE,
    
    /**
     * <p>
     * A video event
     * </p>
     */
    VIDEO,
    
    /**
     * <p>
     * An IM event
     * </p>
     */
    IM;
}
