/*
 * Static logging front end: each level helper passes its message to writeMessage. That method
 * drops messages less severe than the shared threshold. It sends the rest to the registered
 * LogListener or, when none is set, to the Android system log. The threshold and listener are
 * static fields, so they apply process-wide to every caller. The Throwable variants append the
 * throwable's toString on a new line before filtering.
 */
package com.jaltatia.clientservices.client;

/**
 * The Log class is used to simplify logging.
 * <p>
 * There are static functions taking a message, and a message with a Throwable,
 * for levels ERROR, WARNING, INFO and DEBUG.
 */
public class Log {

    /**
     * Starts at ERROR, so only ERROR messages pass until setLogLevel changes it.
     */
    private static Client.LogLevel mLogLevel = Client.LogLevel.ERROR;

    private static Client.LogListener mLogListener;

    public static void d(String message) {
        writeMessage(Client.LogLevel.DEBUG, message);
    }

    public static void e(String message) {
        writeMessage(Client.LogLevel.ERROR, message);
    }

    public static Client.LogLevel getLogLevel() {
        return mLogLevel;
    }

    public static Client.LogListener getLogListener() {
        return mLogListener;
    }

    public static void i(String message) {
        writeMessage(Client.LogLevel.INFO, message);
    }

    public static void setLogLevel(Client.LogLevel logLevel) {
        mLogLevel = logLevel;
    }

    public static void setLogListener(Client.LogListener logListener) {
        mLogListener = logListener;
    }

    public static void w(String message) {
        writeMessage(Client.LogLevel.WARNING, message);
    }

    public static void writeMessage(Client.LogLevel msgLogLevel, String message,
            Throwable throwable) {
        // With a null throwable the message still gets a trailing newline, e.g. "x" becomes "x\n".
        String exceptionString = "";
        if (throwable != null)
            exceptionString = throwable.toString();
        writeMessage(msgLogLevel, message + "\n" + exceptionString);
    }

    public static void d(String message, Throwable throwable) {
        writeMessage(Client.LogLevel.DEBUG, message, throwable);
    }

    public static void e(String message, Throwable throwable) {
        writeMessage(Client.LogLevel.ERROR, message, throwable);
    }

    public static void i(String message, Throwable throwable) {
        writeMessage(Client.LogLevel.INFO, message, throwable);
    }

    public static void w(String message, Throwable throwable) {
        writeMessage(Client.LogLevel.WARNING, message, throwable);
    }

    /**
     * Writes a log message based on the log level.
     *
     * @param msgLogLevel
     * @param message
     */
    public static void writeMessage(Client.LogLevel msgLogLevel, String message) {
        // A lower index means more severe. With a WARNING(1) threshold, ERROR(0) and WARNING(1)
        // pass, while INFO(2) and DEBUG(3) are dropped.
        if (msgLogLevel.intValue() > getLogLevel().intValue())
            return;
        // Copied to a local so the null check and the call use the same listener even if
        // setLogListener runs in between.
        Client.LogListener logListener = mLogListener;
        if (logListener != null) {
            // The tag handed to the listener is always null on this path.
            logListener.onLogMessage(msgLogLevel, null, message);
        } else {
            int priority;
            switch (msgLogLevel) {
                case ERROR:
                    priority = android.util.Log.ERROR;
                    break;
                case WARNING:
                    priority = android.util.Log.WARN;
                    break;
                case DEBUG:
                    priority = android.util.Log.DEBUG;
                    break;
                case INFO:
                default:
                    priority = android.util.Log.INFO;
                    break;
            }
            // Every fallback message uses this one fixed tag.
            android.util.Log.println(priority, "JaltatiaClientServices", message);
        }
    }
}
