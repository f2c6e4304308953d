package com.jaltatia.clientservices.call.feature;

/**
 * Ring pattern of a call pickup alert.
 */
public enum RingPattern {
    UNDEFINED,
    ONE,
    TWO,
    THREE
}
