package com.talromex.cloud;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.talromex.receiver.activity.WeakActivityHolder;

/**
 * 锁屏时显示的一像素界面，保持进程在前台；亮屏时由OnePixelReceiver关闭
 */
public class OnePiexlActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        WeakActivityHolder.getInstance().setActivity(this);
    }
}
