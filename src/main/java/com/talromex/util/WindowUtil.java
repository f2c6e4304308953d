package com.talromex.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口与状态栏：弹窗时调暗背景，沉浸式状态栏。
 */
public class WindowUtil {

    /** 设置窗口背景透明度（弹窗时 0.4，关闭时 1）。 */
    public static void setBackgroundAlpha(float alpha, Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha == 1f) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    /** 系统能否让内容延伸到透明状态栏下（5.0 起）。 */
    public static boolean shouldAdjust(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** 内容延伸到状态栏下，状态栏透明。 */
    public static void adjust(View decorView, Activity activity) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /** 给延伸到状态栏下的布局留出状态栏的高度。 */
    public static void adjustLayout(Activity activity, View layout) {
        if (!shouldAdjust(activity)) {
            return;
        }
        int height = 0;
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        layout.setPadding(layout.getPaddingLeft(), layout.getPaddingTop() + height, layout.getPaddingRight(),
                layout.getPaddingBottom());
    }
}
