/*
 * Plain enum of ring types with UNDEFINED first; the constants carry no values or methods.
 */
package com.jaltatia.clientservices.call.feature;

/**
 * <p>
 * Ring type.
 * </p>
 */
public enum RingType {

    UNDEFINED,

    ABBREVIATED,

    DELAYED,

    INTERCOM,

    ON,

    OFF,

    CONTINOUS,

    IFBUSYSILENT,

    IFBUSYSINGLE,

    SINGLE;

}
