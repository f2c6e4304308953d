/*
 * Confirm-button handler for the update dialog. It starts DownloadApkService with the URL, a
 * target directory, a file name and the app name, then notifies the static UpdateDialogHelper
 * callback, shows a toast and closes the dialog.
 */
package app.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.update.dialog.CustomDialog;

import com.talromex.global.GlobalPaths;
import com.talromex.service.DownloadApkService;
import com.talromex.util.AppInfoUtil;

/**
 * 点击确认下载
 */
final class DownloadClickListener implements View.OnClickListener {
    final Activity activity;
    final String downloadUrl;
    final CustomDialog dialog;

    DownloadClickListener(Activity activity, String downloadUrl, CustomDialog dialog) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DownloadApkService.class);
        intent.putExtra("extra_download_url", downloadUrl);
        // The target directory is the external storage root joined to GlobalPaths.updateApkDir
        // with a slash.
        intent.putExtra("extra_file_path", Environment.getExternalStorageDirectory().getPath() + "/" + GlobalPaths.updateApkDir);
        intent.putExtra("iconResId", 2131166000);
        // The millisecond timestamp gives downloads started at different moments different file
        // names.
        intent.putExtra("extra_file_name", "yzj" + System.currentTimeMillis() + ".apk");
        intent.putExtra("appName", AppInfoUtil.getAppName(activity));
        activity.startService(intent);
        if (UpdateDialogHelper.listener != null)
            UpdateDialogHelper.listener.onConfirm();
        Toast.makeText(activity, 2131624329, Toast.LENGTH_SHORT).show();
        // Only onConfirm reaches the helper's callback on this path; the dialog's cancel() calls
        // the dialog's own callback, not the static one.
        dialog.cancel();
    }
}
