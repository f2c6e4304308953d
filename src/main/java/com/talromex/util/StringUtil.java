package com.talromex.util;

/**
 * 字符串判空。
 */
public class StringUtil {

    /** null 或空串。 */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
