package com.library.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 通过系统分享把应用推荐给别人
 */
public class ShareUtils {

    public static void share(Activity activity) {
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, appName);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }
}
