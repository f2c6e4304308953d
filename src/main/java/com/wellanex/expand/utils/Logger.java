/*
 * Logging entry point whose log method ignores its tag and message.
 */
package com.wellanex.expand.utils;

public class Logger {
    public static void log(String tagName, String log) {
    }
}
