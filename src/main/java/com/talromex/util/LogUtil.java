package com.talromex.util;

public class LogUtil {

	public static void logVerbose(String tag, String message) {
	}

	public static void logDebug(String tag, String message) {
	}

	public static void logInfo(String tag, String message) {
	}

	public static void logWarn(String tag, String message) {
	}

	public static void logError(String tag, String message) {
	}

}
