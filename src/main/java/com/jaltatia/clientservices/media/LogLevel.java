package com.jaltatia.clientservices.media;

/**
 * Levels of media engine log messages.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG
}
