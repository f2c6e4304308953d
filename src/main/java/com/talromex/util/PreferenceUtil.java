package com.talromex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地设置（SharedPreferences "config"）。
 */
public class PreferenceUtil {

    private static final String PREFS = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 未读留言数。 */
    public static int getLeavewordCount(Context context) {
        return prefs(context).getInt("leavewordCount", 0);
    }
}
