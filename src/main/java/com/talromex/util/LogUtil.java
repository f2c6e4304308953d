/*
 * Thin wrappers over android.util.Log at five levels, plus short aliases that each forward to one
 * level. debug, d and log go to debug; i, info and print go to info; v goes to verbose; e and
 * error go to error.
 */
package com.talromex.util;

import android.util.Log;

public class LogUtil {

	public static void logVerbose(String tag, String message) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.v(tag, String.valueOf(message));
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}

	public static void logInfo(String tag, String message) {
		Log.i(tag, String.valueOf(message));
	}

	public static void logWarn(String tag, String message) {
		Log.w(tag, String.valueOf(message));
	}

	public static void logError(String tag, String message) {
		Log.e(tag, String.valueOf(message));
	}

	public static void debug(String tag, String message) {
		logDebug(tag, message);
	}

	public static void d(String tag, String message) {
		logDebug(tag, message);
	}

	public static void log(String tag, String message) {
		logDebug(tag, message);
	}

	public static void i(String tag, String message) {
		logInfo(tag, message);
	}

	public static void info(String tag, String message) {
		logInfo(tag, message);
	}

	public static void print(String tag, String message) {
		logInfo(tag, message);
	}

	public static void v(String tag, String message) {
		logVerbose(tag, message);
	}

	public static void e(String tag, String message) {
		logError(tag, message);
	}

	public static void error(String tag, String message) {
		logError(tag, message);
	}

}
