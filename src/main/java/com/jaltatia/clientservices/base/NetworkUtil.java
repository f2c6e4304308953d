package com.jaltatia.clientservices.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtil {
    private static final String NETWORK_TYPE_WIFI = "WIFI";

    private NetworkUtil() {
    }

    /**
     * @param networkInfo
     * @return The short network name specific to the network type, or the empty string if not known.
     */
    public static String getNetworkName(NetworkInfo networkInfo) {
        String networkName = "";
        if (networkInfo == null) {
            return networkName;
        }
        networkName = networkInfo.getExtraInfo();
        if (networkName == null) {
            networkName = "";
        }
        return networkName;
    }

    /**
     * @param networkInfo the current network info from the ConnectivityManager
     * @return NetworkType of the current network.
     */
    public static NetworkType getNetworkType(NetworkInfo networkInfo) {
        NetworkType networkType = NetworkType.NONE;
        if (networkInfo == null) {
            if (Build.MODEL.equals("sdk")) {
                // workaround for emulator issue
                networkType = NetworkType.LAN;
            }
            return networkType;
        }

        if (!networkInfo.isConnected()) {
            return NetworkType.NONE;
        }

        String networkTypeName = getNetworkTypeName(networkInfo);
        if (networkTypeName.equals(NETWORK_TYPE_WIFI)) {
            networkType = NetworkType.LAN;
        } else {
            networkType = NetworkType.WAN;
        }

        return networkType;
    }

    /**
     * @param networkInfo
     * @return the type name of the network as a combination of the basic
     * network type and the subtype, if any. Returns the empty string if
     * the network information object is null.
     */
    public static String getNetworkTypeName(NetworkInfo networkInfo) {
        String networkTypeName = "";
        if (networkInfo == null) {
            return networkTypeName;
        }
        String typeName = networkInfo.getTypeName();
        String subTypeName = networkInfo.getSubtypeName();
        if (subTypeName != null && !subTypeName.trim().isEmpty()) {
            networkTypeName = typeName + "[" + subTypeName + "]";
        } else {
            networkTypeName = typeName;
        }
        return networkTypeName;
    }

    /**
     * @return true if connected to a data network, or false otherwise.
     */
    public static boolean isConnectedToNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            if (Build.MODEL.equals("sdk")) {
                // workaround for emulator issue
                return true;
            }
            return false;
        }
        return networkInfo.isConnected();
    }

    /**
     * Returns true if the given string is a valid (i.e.
     * hostname-free) dotted IPv4 address string.
     *
     * @param address
     */
    public static boolean isIPv4Address(String address) {
        boolean result = true;
        String parts[] = address.split("\\.");
        if (parts.length != 4) {
            return false;
        }
        for (String item : parts) {
            try {
                int number = Integer.parseInt(item);
                if (number < 0 || number > 255) {
                    result = false;
                    break;
                }
            } catch (NumberFormatException e) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * @return NetworkType of the current network.
     */
    public static NetworkType getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return getNetworkType(networkInfo);
    }
}
