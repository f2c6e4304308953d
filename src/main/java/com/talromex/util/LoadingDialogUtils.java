package com.talromex.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 请求进行中显示的等待框。
 */
public class LoadingDialogUtils {

    public static Dialog createLoadingDialog(Activity activity) {
        return createLoadingDialog(activity, null);
    }

    /** 转圈的等待框，message 不为空时显示在下方；返回键可取消。 */
    public static Dialog createLoadingDialog(Activity activity, String message) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        if (message != null) {
            TextView text = new TextView(activity);
            text.setText(message);
            content.addView(text);
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(content);
        dialog.setCancelable(true);
        return dialog;
    }
}
