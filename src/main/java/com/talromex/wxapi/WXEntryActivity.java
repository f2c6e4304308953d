package com.talromex.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享的入口；toThumbData 把分享缩略图压成微信要的字节
 */
public class WXEntryActivity extends Activity {

    public static byte[] toThumbData(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }
        return output.toByteArray();
    }
}
