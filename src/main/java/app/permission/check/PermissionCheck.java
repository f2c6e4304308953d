package app.permission.check;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限检查：来电弹窗显示在其他应用之上，需要用户在悬浮窗管理中打开权限（6.0以下安装时即授予）。
 */
public class PermissionCheck {

    public static boolean isGranted(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
