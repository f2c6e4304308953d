package com.talromex.util;

import android.view.View;

/**
 * 字符串判空。
 */
public class StringUtil {

    /** null 或空串。 */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** null，或写出来是空串。 */
    public static boolean isEmpty(Object value) {
        return value == null || value.toString().length() == 0;
    }

    /** gone 为真时隐藏 view，否则显示。 */
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }
}
