package com.jaltatia.clientservices.call.feature;

/**
 * What a feature invocation does with the feature.
 */
public enum FeatureAction {
    UNDEFINED,
    ON,
    OFF
}
