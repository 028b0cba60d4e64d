/*
 * Shows a web page inside the app: initView reads the title and url extras from the launching
 * Intent, configures the WebView, and then loads the url. Page callbacks show the progress bar
 * when loading starts and hide it when it ends, while the chrome client feeds percent progress
 * into it. The back key walks back through page history before leaving the screen. Subclasses
 * reuse this by writing their own extras into the Intent before calling super.initView.
 */
package com.aldanor.catfish.ui.ad;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;

/**
 * 内置浏览器：加载 Intent 中的 url，标题栏显示 title
 */
public class AdWebViewActivity extends BaseActivity {
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_complaints_layout;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(getIntent().getStringExtra("title"));
        // Settings and clients are applied before loadUrl, so the first page already runs with
        // JavaScript enabled and reports its progress.
        initWebView();
        mWebView.loadUrl(getIntent().getStringExtra("url"));
        iconBack.setOnClickListener(v -> finish());
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // The check is strictly greater than LOLLIPOP, so the mixed-content mode is set only from
        // API 22 up, and on API 21 the WebView keeps its default policy.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum
                // of 100.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        // With no page history left, the key falls through to the base class handling.
        return super.onKeyDown(keyCode, event);
    }
}
