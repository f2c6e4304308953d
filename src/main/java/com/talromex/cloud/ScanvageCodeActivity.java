package com.talromex.cloud;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talromex.base.BasicActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫：调起扫码程序读设备的二维码，再按二维码查询设备信息（QrCodeRequestThread），查到后打开设备信息页
 */
public class ScanvageCodeActivity extends BasicActivity {
    private static final int REQUEST_CODE_SCAN = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanvage_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_scanvage_close).setOnClickListener(new ScanvageCloseListener(this));
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        } catch (ActivityNotFoundException e) {
            showToast("未找到扫码程序");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            String qrCode = resultCode == RESULT_OK && data != null ? data.getStringExtra("SCAN_RESULT") : null;
            if (TextUtils.isEmpty(qrCode)) {
                finish();
            } else {
                new QrCodeRequestThread(this, qrCode).start();
            }
        }
    }

    /** 读出回复的全文 */
    String readStream(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        is.close();
        return out.toString("UTF-8");
    }
}
