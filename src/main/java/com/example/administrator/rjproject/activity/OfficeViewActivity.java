/*
 * Loads the "fileUrl" extra in a WebView with JavaScript on, and a progress bar tracks the load
 * until it completes. The download button hands the same url to DownloadUtils. The static
 * isDowning flag there allows one download at a time, so a tap during one only shows a toast.
 */
package com.example.administrator.rjproject.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.rjproject.R;
import com.example.administrator.rjproject.application.MyApplication;
import com.example.administrator.rjproject.bean.BaseActivity;
import com.example.administrator.rjproject.utils.DownloadUtils;

/**
 * Shows the document at the "fileUrl" extra in a WebView; download saves it with DownloadUtils.
 */
public class OfficeViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    private String fileUrl;

    @Override
    public int intiLayout() {
        return R.layout.activity_office_view;
    }

    @Override
    public void initData() {
        fileUrl = getIntent().getStringExtra("fileUrl");
        webview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this view instead of handing links to a
        // browser.
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar is hidden; any other value, e.g. 40, sets the bar to 40 and keeps
                // it visible.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Without the extra the page stays blank, and download below does nothing.
        if (fileUrl != null) webview.loadUrl(fileUrl);
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back, R.id.download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.download:
                // A tap during another download is refused, not queued.
                if (DownloadUtils.isDowning) {
                    Toast.makeText(MyApplication.getContextObject(), "有文件正在下载，请稍后", Toast.LENGTH_SHORT).show();
                } else if (fileUrl != null) {
                    DownloadUtils.downloadFile(fileUrl);
                }
                break;
        }
    }
}
