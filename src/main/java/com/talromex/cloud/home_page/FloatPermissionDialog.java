package com.talromex.cloud.home_page;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talromex.cloud.R;

/**
 * 悬浮窗权限提示框：标题、说明与确定、取消按钮（2131232079、2131230857），按钮的监听由界面设置
 */
public class FloatPermissionDialog {

    public static Dialog create(Activity activity, String message) {
        Dialog dialog = new Dialog(activity, 2131689472);
        View v = LayoutInflater.from(activity).inflate(2131361957, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView confirm = (TextView) v.findViewById(2131232079);
        TextView msg = (TextView) v.findViewById(2131230915);
        confirm.setText("确定");
        title.setText("允许显示悬浮框");
        msg.setText(message);
        dialog.setContentView(v);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return dialog;
    }
}
