package com.wellanex.expand.utils;

/**
 * IPv4 address helpers for the network monitor.
 */
public class AddressUtils {

    /** True for a dotted IPv4 address (four numbers 0-255); IPv6 and other text give false. */
    public static boolean isValidIpAddress(String address) {
        if (address == null) {
            return false;
        }
        String[] parts = address.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.length() == 0 || part.length() > 3) {
                return false;
            }
            for (int i = 0; i < part.length(); i++) {
                if (!Character.isDigit(part.charAt(i))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /** WifiInfo.getIpAddress() keeps the first octet in the lowest byte. */
    public static String intToIpAddress(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }
}
