/*
 * Keeps one static Application reference so that code without its own Context can reach the
 * application context once set() has run.
 */
package com.jaltatia.clientservices.base;

import android.app.Application;
import android.content.Context;

public class App {

    private static Application mApp;

    public static void set(Application application) {
        mApp = application;
    }

    public static Application get() {
        return mApp;
    }

    /**
     * Returns null until set() has been given an application, so callers must handle a missing
     * context.
     */
    public static Context getContext() {
        if (mApp != null) {
            return mApp.getApplicationContext();
        } else {
            return null;
        }
    }
}
