package com.jaltatia.clientservices.media;

import android.util.Log;

/**
 * Log of the media classes, written to the platform log under the tag "scpmedia".
 */
public class Logger {
    private static final String TAG = "scpmedia";
    private static final Logger sInstance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return sInstance;
    }

    public void DoLogD(String message) {
        Log.d(TAG, message);
    }

    public void DoLogI(String message) {
        Log.i(TAG, message);
    }

    public void DoLogE(String message) {
        Log.e(TAG, message);
    }
}
