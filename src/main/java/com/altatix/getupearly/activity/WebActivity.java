/*
 * Hosts one full-screen WebView that loads the "url" extra with JavaScript enabled. A plain
 * WebViewClient keeps link navigation inside this WebView instead of handing it to another app.
 * Back first walks the WebView history and only closes the activity when there is none left.
 */
package com.altatix.getupearly.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页：加载 Intent 里的 "url"
 */
public class WebActivity extends Activity {

    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        setContentView(mWebView);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
