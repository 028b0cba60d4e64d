/*
 * Shows a support page in a WebView, addressed with the user's stored details. `initView` reads
 * the title from the intent and builds the page URL from the base constant plus `openid`,
 * `nickname` and `avatar` read through `SPUtils`. It then configures the WebView and loads the
 * URL. Links stay inside this WebView, so the back key walks its history before closing the
 * screen, while the back icon closes it at once.
 */
package com.aldanor.catfish.ui.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.SoftKeyboardUtil;

/**
 * 联系客服界面
 */
public class MakeComplaintsActivity extends BaseActivity {
    /**
     * When the system property `catfish.baseUrl` is set, it replaces the default host. The
     * constant ends in `&` so `openid` can be appended directly.
     */
    private static final String url = System.getProperty("catfish.baseUrl", "http://api8.nicetui.cn/") + "app/support_qq.html?productid=36610&";
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    private String startUrl;
    private WebSettings webSettings;


    @Override
    public void initPresenter() {

    }


    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);//设置纵向滚动条是否可用。
        mWebView.setHorizontalScrollBarEnabled(false); //设置横向滚动条是否可用。

        webSettings = mWebView.getSettings();
        /**
         * 设置缓存模式
         */
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// //缓存
        // With `LOAD_CACHE_ELSE_NETWORK` set above, cached copies are used even when expired, and
        // the network is used only when nothing is cached.
        webSettings.setAppCacheEnabled(true);
        /**
         * javaScript设置
         */
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        /**
         * 其他设置
         */
        webSettings.setDomStorageEnabled(true);

        // The comparison is strict, so API 21 keeps the default mixed-content handling. Only API
        // 22 and later load HTTP resources inside HTTPS pages.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上开启混合模式加载
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the load and is not logged.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The default returns false, so followed links load in this WebView and add to the
                // history that `onKeyDown` walks back through.
                return super.shouldOverrideUrlLoading(view, request);
            }


        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // `newProgress` runs from 0 to 100 and drives the bar directly; page start and
                    // finish only toggle its visibility.
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_complaints_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent must carry extras with a `title` entry, since `getExtras` is used without a
        // null check.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        tvTitle.setText(title);
        StringBuilder urlBuilder = new StringBuilder(url);
        // Nickname and avatar are percent-encoded with `Uri.encode`, so a stored name `A B`
        // becomes `nickname=A%20B`; `openid` is appended exactly as stored.
        urlBuilder.append("openid=" + SPUtils.getSharedStringData(BaseApplication.getAppContext(), "openId"))
                .append("&nickname=" + Uri.encode(SPUtils.getSharedStringData(BaseApplication.getAppContext(), "name")))
                .append("&avatar=" + Uri.encode(SPUtils.getSharedStringData(BaseApplication.getAppContext(), "avatar")));
        // Settings and clients are installed before `loadUrl` so the first load already uses them.
        initWebView();
        mWebView.loadUrl(urlBuilder + "");
        iconBack.setOnClickListener(v -> {
            // The icon hides the keyboard and closes the screen directly, without stepping back
            // through WebView history.
            SoftKeyboardUtil.hideSoftKeyboard(this);
            finish();
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and finishes only when there is none. Returning
        // true consumes the key in both cases, and other keys go to `super`.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监听返回键
            try {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
