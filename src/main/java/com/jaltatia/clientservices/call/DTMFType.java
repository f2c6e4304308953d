package com.jaltatia.clientservices.call;

/**
 * A DTMF digit; the ordinal is the digit sent to the engine.
 */
public enum DTMFType {
    ZERO,
    ONE,
    TWO,
    THREE,
    FOUR,
    FIVE,
    SIX,
    SEVEN,
    EIGHT,
    NINE,
    STAR,
    POUND,
    A,
    B,
    C,
    D
}
