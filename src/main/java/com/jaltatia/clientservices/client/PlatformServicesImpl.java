package com.jaltatia.clientservices.client;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * {@link PlatformServices} answered from the Android package manager and build information.
 */
class PlatformServicesImpl implements PlatformServices {
    private final Context mContext;

    PlatformServicesImpl(Context context) {
        mContext = context;
    }

    @Override
    public String getApplicationName() {
        return mContext.getPackageName();
    }

    @Override
    public String getApplicationVersion() {
        try {
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public String getOSVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }
}
