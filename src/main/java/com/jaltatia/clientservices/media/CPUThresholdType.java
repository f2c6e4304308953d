package com.jaltatia.clientservices.media;

/**
 * Kind of CPU usage watched.
 */
public enum CPUThresholdType {
    PROCESS,
    TOTAL
}
