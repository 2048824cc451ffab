/*
 * Opens a fixed mobile web page inside the SDK's in-app web view, with JavaScript and geolocation
 * turned on and every navigated link kept in the same view.
 */
package com.example.administrator.rjproject.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TencentWebActivity extends BaseActivity {

    //webview
    private WebView webViewShowHtml;
    //yunURL
    private String yunUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_rjwapp_web;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void initData() {
        yunUrl = "https://www.portal.example/mobile";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rjwapp_web);
        webViewShowHtml = (WebView) findViewById(R.id.rjwapp_webview);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The soft keyboard starts hidden, and the window resizes when the keyboard opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        com.tencent.smtt.sdk.WebSettings settings = webViewShowHtml.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Geolocation data is stored under the app's private files directory.
        settings.setGeolocationDatabasePath(getFilesDir().getPath());// 设置定位的数据库路径
        webViewShowHtml.setWebViewClient(client);
        // yunUrl is assigned only in initData, so initData must run before this line.
        webViewShowHtml.loadUrl(yunUrl);
    }

    // client事件监听
    private WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            webView.loadUrl(str); // 在当前的webview中跳转到新的url
            return true;
        }

    };
}
