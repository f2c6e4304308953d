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

    /** 来电弹窗开关（通话设置），默认打开。 */
    public static boolean isCallInEnabled(Context context) {
        return prefs(context).getBoolean("callInEnabled", true);
    }

    public static void setCallInEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("callInEnabled", enabled).apply();
    }

    /** 去电弹窗开关（通话设置），默认打开。 */
    public static boolean isCallOutEnabled(Context context) {
        return prefs(context).getBoolean("callOutEnabled", true);
    }
}
