package com.talromex.service;

import android.app.IntentService;
import android.content.Intent;

import com.talromex.util.LogUtil;
import com.talromex.util.NotificationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import core.net.http.client.HttpClientHolder;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本apk：通知栏显示进度，下载完成后通知点击安装，失败时通知点击重试
 */
public class DownloadApkService extends IntentService {
    private static final String logTag = "DownloadApkService";

    public DownloadApkService() {
        super("DownloadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String downloadUrl = intent.getStringExtra("extra_download_url");
        String filePath = intent.getStringExtra("extra_file_path");
        String fileName = intent.getStringExtra("extra_file_name");
        int iconResId = intent.getIntExtra("iconResId", 0);
        String appName = intent.getStringExtra("appName");

        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File apkFile = new File(dir, fileName);
        try {
            download(downloadUrl, apkFile, iconResId, appName);
            NotificationHelper.showInstallNotification(this, apkFile, iconResId, appName, "下载完成，点击安装", true);
        } catch (IOException e) {
            LogUtil.log(logTag, "下载失败：" + e.getMessage());
            if (apkFile.exists()) {
                apkFile.delete();
            }
            NotificationHelper.showServiceNotification(this, intent, iconResId, appName, "下载失败，点击重试", true);
        }
    }

    private void download(String downloadUrl, File apkFile, int iconResId, String appName) throws IOException {
        Request request = new Request.Builder().url(downloadUrl).build();
        try (Response response = HttpClientHolder.getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("服务器返回码" + response.code());
            }
            long total = body.contentLength();
            long downloaded = 0;
            int lastProgress = -1;
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    downloaded += len;
                    int progress = total > 0 ? (int) (downloaded * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        NotificationHelper.showProgressNotification(this, progress, 100, iconResId, appName, false);
                    }
                }
            }
        }
    }
}
