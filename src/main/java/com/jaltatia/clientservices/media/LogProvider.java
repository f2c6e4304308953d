package com.jaltatia.clientservices.media;

/**
 * Receives the log messages of the media engine.
 */
public interface LogProvider {
    void onLogMessage(String message, LogLevel logLevel, String tag);
}
