package com.library.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The base of the screens that take their extras, build their views and receive messages through hooks:
 * initExtras(extras) once the layout's views are bound (the video meeting shows its title there), initView() after it,
 * onMessage() for what is sent to handler.
 */
public class BasicActivity extends com.talromex.base.BasicActivity {

    protected Activity activity;
    protected final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onMessage(msg);
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        initExtras(extras != null ? extras : new Bundle());
        initView();
    }

    protected void initExtras(Bundle extras) {
    }

    protected void initView() {
    }

    public void onMessage(Message msg) {
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
