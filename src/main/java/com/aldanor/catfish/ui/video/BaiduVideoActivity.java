/*
 * Plays a web video page in a WebView and runs a touch-driven progress timer that claims a reward
 * when the ring fills. Page touches and each resume start bursts of ticks through the WeakHandler,
 * and every tick advances the CircleProgressBar. At 360 steps the video source is read by
 * JavaScript and passed to the presenter, whose result comes back through setIncome. Link taps
 * open AdWebViewActivity instead of navigating here, and the share button builds its text from the
 * page title and video source.
 */
package com.aldanor.catfish.ui.video;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.NoDoubleClickListener;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WeakHandler;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.aldanor.catfish.widget.TouchWebView;

/**
 * @function 百度视频播放
 */
@SuppressLint("NewApi")
public class BaiduVideoActivity extends BaseActivity<BaiduVideoPresenter, BaiduViedoModel> implements BaiduVideoContract.View, WeakHandler.IHandler {

    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;
    @Bind(R.id.rel_time_money)
    RelativeLayout relTimeMoney;
    @Bind(R.id.img_video_finish)
    ImageView imgVideoFinish;
    @Bind(R.id.ll_time)
    RelativeLayout llTime;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.web_view)
    TouchWebView mWebView;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Reads the src of the first player element inside the first 'currentWrapper' element. Its
     * result is used both as the reward request's href and as share text, and evaluateJavascript
     * delivers it JSON-encoded.
     */
    private String js = "document.getElementsByClassName('currentWrapper')[0].getElementsByClassName('small-video-player-video')[0].src";
    private String homeUrl;
    private int count;     //计时器计时次数
    /**
     * A restart request: the next run of task consumes it by resetting count and dropping other
     * pending runs, then sets it back to false.
     */
    private boolean isRunning;
    /**
     * Ring position from 0 to 360. It carries over between bursts and pauses, and resets only when
     * it reaches 360.
     */
    private int currentProgress;
    private String title = "";
    private WeakHandler mHandler = new WeakHandler(this);
    private String changeUrl = "";

    @SuppressLint({"NewApi", "JavascriptInterface"})
    private void initWebView() {
        //滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        final WebSettings webSettings = mWebView.getSettings();
        // JavaScript must stay on for the evaluateJavascript calls that read the title and the
        // video source.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(true);
        // Lets the page's video start playing without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //页面加载完成后再加载图片
                webSettings.setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 24 and up, every navigation the page starts opens in AdWebViewActivity
                // with the URL as its "url" extra. Returning true keeps this WebView on the video
                // page.
                Log.e("**********", "详情页面URL：" + request.getUrl().toString());
                Bundle bundle = new Bundle();
                bundle.putString("url", request.getUrl().toString());
                startActivity(AdWebViewActivity.class, bundle);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // API 23 及以下只调用这个重载：链接同样在站内网页里打开
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                startActivity(AdWebViewActivity.class, bundle);
                return true;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void handleMsg(Message msg) {

        // What 1 shows both bars only when both are hidden, and any other value hides them only
        // when both are visible; a state with one bar visible and one hidden is left unchanged.
        if (msg.what == 1) {
            if (llShare.getVisibility() != View.VISIBLE
                    && llTime.getVisibility() != View.VISIBLE) {

                llShare.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.VISIBLE);
            }

        } else {

            if (llShare.getVisibility() == View.VISIBLE && llTime.getVisibility() == View.VISIBLE) {
                llShare.setVisibility(View.INVISIBLE);
                llTime.setVisibility(View.INVISIBLE);
            }

        }
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baidu_video_details_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(view -> finish());
        // The launching intent must carry a "url" extra; with no extras at all, getString is
        // called on null and throws.
        Bundle bundle = getIntent().getExtras();
        final String url = bundle.getString("url");
        initWebView();
        mWebView.loadUrl(url);
        mWebView.setWebViewTouchListener(new TouchWebView.WebViewTouchListener() {
            @Override
            public void webViewAction() {

                // Touches restart the timer only while the timer area is visible, so they are
                // ignored during the one-second reward display that setIncome shows.
                if (relTimeMoney.getVisibility() == View.VISIBLE) {

                    // Repeated touches don't stack timers: the first run that sees isRunning
                    // removes every other pending run and resets count, leaving one chain with a
                    // fresh 240-tick budget.
                    isRunning = true;
                    mHandler.postDelayed(task, 1000);
                }
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ShareDialog dialog = new ShareDialog(mContext);
                new XPopup.Builder(mContext)
                        .asCustom(dialog)
                        .show();

                // The title is stored in a field and read when a share option is tapped, not when
                // this callback runs.
                mWebView.evaluateJavascript("document.title", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        title = value;
                    }
                });
                mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // The share actions are attached only once the video source comes back.
                        // The text is the title followed by the source, and both are JSON-encoded
                        // strings.
                        dialog.setListener(new ShareDialog.ShareListener() {
                            @Override
                            public void ShareCircleFriends() {
                                WxShareAndLoginUtils.WxTextShare(mContext, title + value, WxShareAndLoginUtils.WECHAT_MOMENT);
                            }

                            @Override
                            public void ShareCopyUrl() {
                                if (CommonUseUtils.copy(mContext, title + value)) {
                                    showShortToast("已经复制到粘贴板");
                                }
                            }

                            @Override
                            public void ShareFriends() {
                                WxShareAndLoginUtils.WxTextShare(mContext, title + value, WxShareAndLoginUtils.WECHAT_FRIEND);
                            }
                        });
                    }
                });
            }
        });

    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending timer ticks and the reward display's restore so neither touches views
        // after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticks but keeps currentProgress, so after resume the ring continues from where
        // it was.
        mHandler.removeCallbacks(task);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume shows both bars and then starts a fresh burst after one second.
        mHandler.sendEmptyMessage(1);
        isRunning = true;
        mHandler.postDelayed(task, 1000);
    }

    Runnable task = new Runnable() {
        @Override
        public void run() {
            // Example: a touch posts a run one second later; it sees isRunning, clears other runs,
            // sets count to 0, then counts 1 and moves the ring one step.
            if (isRunning) {
                mHandler.removeCallbacks(this);     //停止任务
                count = 0;                          //时间置零
                isRunning = !isRunning;             //取反
            }
            count++;                                //计时器计时增1
            currentProgress++;                      //进度增加1
            circleProgressBar.update(currentProgress, "");
            // With bursts of 240 steps, filling the ring takes more than one burst. For example,
            // one burst takes 0 to 240, and a second reaches 360 on its 120th tick, then stops and
            // claims the reward. Without a login only a toast is shown.
            if (currentProgress == 360) {
                currentProgress = 0;
                count = 0;
                mHandler.removeCallbacks(this);     //停止任务
                if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                    mWebView.evaluateJavascript(js, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            mPresenter.getIncome(value);
                        }
                    });
                } else {
                    ToastUitl.showShort("一键登录，登录有钱赚");
                }

            } else {
                // Integer division gives a 41 ms delay, so a full burst is 240 ticks, about 240 ×
                // 41 = 9840 ms after its first tick; then the timer waits for the next touch or
                // resume.
                if (count == 240) {
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000 / 24);
                }
            }
        }
    };

    @Override
    public void setIncome(ReadIncomeBean bean) {
        // Hiding the timer area also blocks touch restarts until the delayed runnable shows it
        // again 1000 ms later.
        relTimeMoney.setVisibility(View.GONE);
        tvMoney.setText("+" + bean.getMoney());
        tvMoney.setVisibility(View.VISIBLE);
        imgVideoFinish.setVisibility(View.VISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                relTimeMoney.setVisibility(View.VISIBLE);
                tvMoney.setVisibility(View.INVISIBLE);
                imgVideoFinish.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void requestFail(String errorMsg) {

    }
}
