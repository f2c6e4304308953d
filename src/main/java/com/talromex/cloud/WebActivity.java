package com.talromex.cloud;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talromex.base.BasicActivity;

/**
 * 网页：隐私政策、名片设置等，地址由 extra "url" 给出。
 */
public class WebActivity extends BasicActivity {

    WebView webView;
    String url;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebActivityViewClient(this));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** 返回。 */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
