/*
 * Handles an update message for the splash screen. It first requests the storage permissions when
 * needed, then shows the update dialog with the APK URL, title and notes taken from the message
 * data.
 */
package com.talromex.cloud;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;

import com.talromex.util.StringUtil;

class UpdateHandler extends WeakActivityHandler {
    final SplashActivity activity;

    UpdateHandler(SplashActivity owner, Activity activity) {
        super(activity);
        this.activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        boolean showMsg = false;
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
        };
        // shouldShowRequestPermissionRationale is false for a permission never asked, already
        // granted or refused for good; any such permission triggers a request for all three.
        for (String str : PERMISSIONS) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                str)) {
                showMsg = true;
                break;
            }
        }
        if (showMsg) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
        Bundle bundle = msg.getData();
        // Without data, the dialog is not shown and super.handleMessage is skipped.
        if (bundle == null) {
            return;
        }
        String baseUrl = bundle.getString("apkUrl");
        String cont = bundle.getString("value");
        // Missing or empty notes fall back to fixed text.
        if (StringUtil.isEmpty(cont)) {
            cont = "1.解决旧版本中的相关已知BUG。|2.优化了一部分不合理的功能。";
        }
        activity.showUpdateDialog(baseUrl, bundle.getString("title"), cont);
        super.handleMessage(msg);
    }
}
