package com.talromex.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 屏幕与设备相关的工具。
 */
public class ScreenUtils {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
            "/system/bin/.ext/.su", "/system/usr/we-need-root/su-backup", "/system/xbin/mu",
            "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"};

    /** 设备是否已 root：系统标签为 test-keys，或能找到 su 程序。 */
    public static boolean isRooted() {
        String tags = android.os.Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** 屏幕宽度（像素）。 */
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素）。 */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** dp 换算成像素，四舍五入。 */
    public static int dpToPx(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 手机号：1 开头的 11 位数字。 */
    public static boolean isMobilePhone(String text) {
        return text != null && Pattern.matches("^1\\d{10}$", text.trim());
    }

    /** 邮箱地址。 */
    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text.trim());
    }

    /** 传真号：可带区号（3-4 位加 -），号码 7-8 位。 */
    public static boolean isFax(String text) {
        return text != null && Pattern.matches("^(\\d{3,4}-?)?\\d{7,8}$", text.trim());
    }

    /** 邮政编码：6 位数字。 */
    public static boolean isPostCode(String text) {
        return text != null && Pattern.matches("^\\d{6}$", text.trim());
    }

    /** 密码须含英文字母、数字和特殊字符，至少 8 位。 */
    public static boolean isValidPassword(String text) {
        return text != null && text.length() >= 8 && Pattern.compile("[A-Za-z]").matcher(text).find()
                && Pattern.compile("\\d").matcher(text).find() && Pattern.compile("[^A-Za-z0-9]").matcher(text).find();
    }

    /** 含有空格。 */
    public static boolean containsSpace(String text) {
        return text != null && text.contains(" ");
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** null 显示为空串。 */
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /** 收起软键盘。 */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** 当前有可用的网络连接。 */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 导航栏高度（像素）；取不到时为 0。 */
    public static int getNavigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** 大字显示一段文字，各项以 "|" 分隔，每项一行。 */
    public static void showTextDialog(Activity activity, String title, String text) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity)
                .setMessage(text == null ? "" : text.replace("|", "\n"))
                .setPositiveButton(android.R.string.ok, null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }
}
