/*
 * Takes Wi-Fi locks on request and hands back numeric handles that later release them. A lock is
 * created and acquired only when NetworkUtil reports a LAN network and a WifiManager was obtained
 * at construction. Each handle maps to one lock in a map shared by both methods and guarded by
 * synchronizing on that map.
 */
package com.jaltatia.clientservices.base;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiManager.WifiLock;

import java.util.HashMap;
import java.util.Map;

public class PowerManagement {

    private WifiManager mWiFiManager = null;
    private Map<Long, WifiLock> mWiFiLocks = new HashMap<Long, WifiLock>();
    private long mLockHandle = 0;

    public PowerManagement() {
        Context context = App.getContext();
        if (context != null) {
            mWiFiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        }
    }

    /**
     * Returns 0 when no lock was taken; real handles start at 1 and grow by one, so 0 never names
     * a lock.
     */
    public long addNetworkPowerRequirement(boolean highPerformance) {
        if (NetworkType.LAN != NetworkUtil.getNetworkType()) {
            return 0;
        }

        if (mWiFiManager == null) {
            return 0;
        }

        int lockType = highPerformance ? WifiManager.WIFI_MODE_FULL_HIGH_PERF : WifiManager.WIFI_MODE_FULL;

        WifiLock wiFiLock = mWiFiManager.createWifiLock(lockType, "JaltatiaClientServices");
        if (wiFiLock == null) {
            return 0;
        }

        long lockHandle = 0;
        synchronized (mWiFiLocks) {
            mLockHandle++;
            lockHandle = mLockHandle;
            mWiFiLocks.put(mLockHandle, wiFiLock);
        }
        // With reference counting off, one release() frees the lock however often acquire() ran.
        wiFiLock.setReferenceCounted(false);
        wiFiLock.acquire();
        return lockHandle;
    }

    /**
     * An unknown handle, including 0 or one already removed, does nothing.
     */
    public void removeNetworkPowerRequirement(long lockHandle) {
        WifiLock wiFiLock = null;
        synchronized (mWiFiLocks) {
            wiFiLock = mWiFiLocks.remove(lockHandle);
        }
        if (wiFiLock != null) {
            wiFiLock.release();
        }
    }
}
