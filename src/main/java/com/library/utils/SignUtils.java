package com.library.utils;

import java.util.Locale;

/**
 * 签名指纹的格式处理。
 */
public class SignUtils {

    /** 统一指纹写法：去掉空白，大写，字节之间用冒号分隔（如 "4E:B4:..."）。 */
    public static String normalize(String fingerprint) {
        if (fingerprint == null) {
            return null;
        }
        String hex = fingerprint.replaceAll("[\\s:]", "").toUpperCase(Locale.US);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hex, i, Math.min(i + 2, hex.length()));
        }
        return sb.toString();
    }
}
