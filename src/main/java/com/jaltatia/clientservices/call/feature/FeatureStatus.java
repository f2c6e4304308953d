package com.jaltatia.clientservices.call.feature;

/**
 * Status of a feature.
 */
public enum FeatureStatus {
    UNDEFINED,
    ON,
    OFF,
    ALERTING
}
