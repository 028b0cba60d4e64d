/*
 * Shows a content feed page inside a WebView tab and sends links that leave the feed page to
 * separate activities. `fetchData` asks `CpuInfoManager` for the feed URL of a channel. Its
 * callback stores that URL as `homeUrl` and loads it. The WebViewClient hides the WebView behind a
 * progress bar while each page loads and injects a script when loading ends. On each navigation it
 * compares the target, without its query string, to `homeUrl` to decide whether to stay or hand
 * off. Settings and clients come from `initWebView`, called in `initView`, so they govern only
 * loads made after that call.
 */
package com.aldanor.catfish.ui.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import com.baidu.mobads.CpuInfoManager;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseLazyFragments;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.aldanor.catfish.widget.LoadingDialog;
import com.aldanor.catfish.widget.TouchWebView;

/**
 * 百度视频
 */

public class BaiduVideoFragment extends BaseLazyFragments {
    @Bind(R.id.web_view)
    TouchWebView mWebView;
    @Bind(R.id.ll_root_view)
    FrameLayout llRootView;
    @Bind(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @Bind(R.id.rel_time_money)
    RelativeLayout relTimeMoney;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.img_video_finish)
    ImageView imgVideoFinish;
    @Bind(R.id.ll_time)
    RelativeLayout llTime;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;



    private boolean isFirstLoad;
    private LoadingDialog loadingDialog;

    @SuppressLint({"NewApi", "JavascriptInterface"})
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);//设置纵向滚动条是否可用。
        mWebView.setHorizontalScrollBarEnabled(false); //设置横向滚动条是否可用。
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(getContext().getDir("db", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(true);// 把图片加载放在最后来加载渲染
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Images were blocked in `initWebView` so text renders first. Unblocking them here
                // lets the pending images load once the page is done.
                webSettings.setBlockNetworkImage(false);
                // These fields become null after `unbind`, so script injection and the view swap
                // are skipped if the fragment's views are gone when a load ends.
                if(mWebView!=null&&progressBar!=null){
                    mWebView.evaluateJavascript(javascript, null);

                    progressBar.setVisibility(View.GONE);
                    mWebView.setVisibility(View.VISIBLE);
                }

                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page that loads in place, including the first, stays hidden behind the
                // progress bar until `onPageFinished` reverses this.
                if(progressBar!=null&&mWebView!=null){
                    progressBar.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e("webviewErr", "error----->>>" + error.toString());
                // Cancelling aborts the load on any certificate error, so such a page never
                // appears; the error is only logged.
                handler.cancel();
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Delegating returns the default response, so each resource is fetched by the
                // WebView as usual.
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url ;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                // Only the part before the first `?` is compared. With `homeUrl` h, loading
                // `h?page=2` returns false and stays here, while any other address opens a new
                // screen. If `homeUrl` is still null, equals is false and every link is handed
                // off.
                if(!url.split("\\?")[0].equals(homeUrl)){
                    Bundle bundle = new Bundle();
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        bundle.putString("url",request.getUrl().toString());
                        // Links containing `smallvideo` open `BaiduVideoActivity` and all others
                        // open `AdWebViewActivity`, each receiving the link under the key `url`.
                        // Returning true stops the WebView from loading the link itself.
                        if(request.getUrl().toString().contains("smallvideo")){
                            BaiduVideoFragment.this.startActivity(BaiduVideoActivity.class,bundle);
                            return true;
                        }
                        BaiduVideoFragment.this.startActivity(AdWebViewActivity.class,bundle);
                        return true;
                    } else {
                        bundle.putString("url",request.toString());
                        if(request.toString().contains("smallvideo")){
                            BaiduVideoFragment.this.startActivity(BaiduVideoActivity.class,bundle);
                            return true;
                        }
                        BaiduVideoFragment.this.startActivity(AdWebViewActivity.class,bundle);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // API 23 及以下只调用这个重载：链接同样交给视频页或站内网页
                if(!url.split("\\?")[0].equals(homeUrl)){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",url);
                    // Applies the same routing as the request overload, using the raw string both
                    // for the `smallvideo` test and as the bundle value.
                    BaiduVideoFragment.this.startActivity(url.contains("smallvideo") ? BaiduVideoActivity.class : AdWebViewActivity.class,bundle);
                    return true;
                }
                return false;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress values are not shown here; the progress bar is only toggled by the page
                // start and finish callbacks.
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baidu_video_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 为底部导航栏留出空间
        MainActivity mainActivity = (MainActivity) getActivity();
        // The cast of `getActivity` above assumes the host is `MainActivity`; any other host
        // throws `ClassCastException` before the padding is applied.
        llRootView.setPadding(0, 0, 0, mainActivity.getNavigationBarHeight());
        // Runs once the views are bound, so that later loads from `handleWebViewLayout` use these
        // settings and the routing client.
        initWebView();
    }

    private String homeUrl;

    private void showSelectedCpuWebPage(int channel) {
        // The feed URL arrives asynchronously through the callback. Nothing is loaded until it
        // does, and the lambda passes the URL straight to `handleWebViewLayout`.
        CpuInfoManager.getCpuInfoUrl(getContext(), "YOUR_BAIDU_APP_ID", channel, url -> handleWebViewLayout(url));
    }

    private void handleWebViewLayout(String home_uri) {
        Log.e("url", "homeUrl:" + home_uri);
        // `homeUrl` is stored before `loadUrl` so the routing check already knows the feed address
        // when the first link is followed. Each callback replaces the previous value.
        homeUrl=home_uri;
        mWebView.loadUrl(home_uri);

    }

    /**
     * The injected `javascript` below polls every 100 ms and re-clones the `.n-item-link` nodes
     * only when their count changes, so items the page appends later are also replaced.
     * `cloneNode(true)` copies attributes and children but not listeners added with
     * `addEventListener`.
     */
    private String js = "";
    // 定时把列表链接节点替换为克隆节点，去掉页面绑定在上面的事件
    private String javascript = "setInterval(function(){\n" +
            " var _length = document.querySelectorAll('.n-item-link').length;\n" +
            " if(_length != length){\n" +
            "  length = _length;\n" +
            "\n" +
            "  document.querySelectorAll('.n-item-link').forEach(function(oldNode,index){\n" +
            " newNode=oldNode.cloneNode(true);\n" +
            "\n" +
            "oldNode.parentNode.insertBefore(newNode, oldNode);\n" +
            "oldNode.parentNode.removeChild(oldNode);\n" +
            "});\n" +
            " }\n" +
            "},100)";

    @Override
    public void fetchData() {
        // The parse always yields the constant 1085, which is passed on as the channel number.
        showSelectedCpuWebPage(Integer.parseInt("1085"));
    }



    @Override
    public void onPause() {
        super.onPause();
        // Pausing the tab steps back at most one page in the WebView history.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        }

        // The dialog is cancelled only if one has been assigned.
        if (loadingDialog != null) {
            loadingDialog.cancelDialogForLoading();
        }
    }

}
