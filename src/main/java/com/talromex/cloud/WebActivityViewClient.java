/*
 * WebViewClient for WebActivity. It cancels any load that hits an SSL error, and it answers every
 * navigation request by loading the activity's url again.
 */
package com.talromex.cloud;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebActivity 的 WebViewClient
 */
class WebActivityViewClient extends WebViewClient {

    final WebActivity webActivity;

    WebActivityViewClient(WebActivity webActivity) {
        this.webActivity = webActivity;
    }

    // 证书错误时取消加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    /**
     * 拦截跳转，重新加载 WebActivity 的地址
     *
     * @param view    WebView
     * @param request 请求
     * @return 始终为 true
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // url is read at call time, and returning true tells the WebView the app took over the
        // request, so the link's own target is never loaded.
        webActivity.webView.loadUrl(webActivity.url);
        return true;
    }
}
