/*
 * Sets the WebView to allow JavaScript and DOM storage, loads whatever url() returns, and makes
 * the back button step back through page history before closing the screen. Subclasses override
 * url() to show another address.
 */
package com.example.administrator.rjproject.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.bean.BaseActivity;

/**
 * A web page with a back button: the portal page here; subclasses pick another url().
 */
public class VisitorMoreActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int intiLayout() {
        return R.layout.activity_visitor_more;
    }

    @Override
    public void initData() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        // Links open inside the view.
        webview.setWebViewClient(new WebViewClient());
        // url() is called twice, so an override must return the same value both times; null leaves
        // the view blank.
        if (url() != null) webview.loadUrl(url());
    }

    protected String url() {
        return "https://www.portal.example/mobile";
    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Each tap goes back one page while history exists; only at the first page does it close.
        if (webview.canGoBack()) webview.goBack();
        else finish();
    }
}
