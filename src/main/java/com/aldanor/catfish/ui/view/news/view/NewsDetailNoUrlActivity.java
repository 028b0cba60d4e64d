/*
 * Shows one news article inside a WebView placed in a scroll view, and pays a reading reward while
 * the user scrolls. A Handler-driven Runnable advances a progress ring through the
 * application-wide activeCount. When the ring reaches 360 the presenter is asked for readIncome,
 * and presenter callbacks such as checkRead, setReadIncome and setDoubleAdIncome show reward
 * dialogs and switch between the reading button and the double icon. The double icon offers a
 * rewarded video, and closing that video requests the doubled income. After each page load a raw
 * script is injected and the content height decides whether the article is folded behind a
 * show-all control; links to any other URL leave for AdWebViewActivity.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;
import mediation.sdk.rewardvideo.api.RewardedVideoAd;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseResponse;
import com.aldanor.catfish.bean.request.SaveShareRecordRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.AdInfoBean;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.CheckReadBean;
import com.aldanor.catfish.bean.response.InviteShareBean;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.bean.response.TaskRewardBean;
import com.aldanor.catfish.bean.response.UserAccountBean;
import com.aldanor.catfish.pop.ReadTaskDialog;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.ui.adapter.news.NewsMultiAdapter;
import com.aldanor.catfish.ui.view.news.contract.NewsDetailsContract;
import com.aldanor.catfish.ui.view.news.model.NewsDetailsModel;
import com.aldanor.catfish.ui.view.news.presenter.NewsDetailsPresenter;
import com.aldanor.catfish.util.BigDecimalUtils;
import com.aldanor.catfish.util.CommonUseUtils;
import com.aldanor.catfish.util.Density;
import com.aldanor.catfish.util.ImageLoaderUtil;
import com.aldanor.catfish.util.MediaPlayerUtils;
import com.aldanor.catfish.util.NoDoubleClickListener;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.util.WxShareAndLoginUtils;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.aldanor.catfish.widget.LoadingDialog;
import com.aldanor.catfish.widget.NoScrollWebView;
import com.aldanor.catfish.widget.itemDecoration.DividerItemDecoration;
import com.aldanor.catfish.widget.rvadapter.listener.ItemListener;
import com.torvanix.banner.api.TorvaNixBannerView;
import com.torvanix.network.mintegral.MintegralTorvaNixRewardedVideoSetting;
import com.torvanix.network.toutiao.TTTorvaNixRewardedVideoSetting;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class NewsDetailNoUrlActivity extends BaseActivity<NewsDetailsPresenter, NewsDetailsModel> implements NewsDetailsContract.View {

    @Bind(R.id.icon_back)
    ImageView iconBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;

    @Bind(R.id.circleProgressBar)
    CircleProgressBar circleProgressBar;

    @Bind(R.id.rl_button)
    RelativeLayout rlButton;

    @Bind(R.id.tv_count)
    TextView tvCount;

    @Bind(R.id.ll_root_view)
    RelativeLayout llRootView;

    @Bind(R.id.ll_share)
    LinearLayout llShare;

    /**
     * Host for the WebView's full-screen video view. It stays hidden until onShowCustomView adds
     * that view.
     */
    @Bind(R.id.full_video)
    FrameLayout fullVideo;
    /**
     * Holds the WebView built in code. Its height is set to fold or unfold the article.
     */
    @Bind(R.id.fl_web)
    FrameLayout flWeb;

    /**
     * Shown together with llNone only when onPageFinished folds a long article. Tapping it unfolds
     * the article and hides both.
     */
    @Bind(R.id.ll_show_all)
    LinearLayout llShowAll;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;

    @Bind(R.id.ll_none)
    LinearLayout llNone;
    @Bind(R.id.ll_tip)
    LinearLayout llTip;
    @Bind(R.id.icon_center)
    ImageView iconCenter;
    @Bind(R.id.icon_double)
    ImageView iconDouble;

    /**
     * Shown while a page loads, with llRootView made invisible until the height callback finishes.
     */
    @Bind(R.id.progress_bar)
    ProgressBar progressBar;


    /**
     * Built in initView rather than bound from the layout, and configured before it is added to
     * flWeb.
     */
    private NoScrollWebView mWebView;

    /**
     * Ticks in the current burst of the task. A burst stops at 72, and the counter is reset when a
     * new burst starts or when the ring fills.
     */
    private int count = 0;

    private static final String TAG = "RewardedVideo";

    private String url;

    private String title;

    /**
     * Set from checkRead and setReadIncome. While it is true, each tick stops at once and shows
     * the limit toast.
     */
    private boolean finished;

    /**
     * Raised by a scroll while the reading button is visible, or for a logged-out start. The next
     * tick consumes it by dropping queued ticks and restarting the burst count at zero.
     */
    private boolean isRead;

    private TextView tv_my_income;

    private LoadingDialog loadingDialog;

    private String readIncomeMoney;

    private LinearLayout ll_ad;

    private RelativeLayout rel_ad;

    private ImageView img_ad;

    private TextView ad_title;

    private NewsMultiAdapter adapter;

    /**
     * Read from the extras, returned by getChannelId and passed on when a related article is
     * opened.
     */
    private int channelId;

    /**
     * Replaced in initView by getParcelableArrayList, which gives null when the key is absent, so
     * later users check for null.
     */
    private List<NewsBean> list = new ArrayList<>();

    private TextView tv_double_money;


    /**
     * The full-screen view given by onShowCustomView, kept so onHideCustomView can remove it from
     * fullVideo.
     */
    View customView;

    @Bind(R.id.adview_container)
    FrameLayout adviewContainer;

    int webViewRealHeight = 0;//webView的内容的真实的高度,不随网页平铺撑开

    /**
     * Stops the SDK banner from being added to adviewContainer again when onBannerLoaded fires
     * more than once. Adding a view that already has a parent would throw.
     */
    boolean hasAddBannerView = false;

    /**
     * The latest reward dialog. The delayed dismiss in showDialogIncome reads this field when it
     * runs.
     */
    private AlertDialog dialog;


    /**
     * Created with the no-argument constructor while the activity is constructed on the main
     * thread, so it posts to the main looper. onDestroy clears it and sets it to null.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler();


    /**
     *  进度条动画函数
     */
    Runnable task = new Runnable() {
        // One tick, reposted on mHandler every 83 ms while a burst lasts. A tick adds one to both
        // count and the static AppApplication.activeCount, then redraws the ring. A burst ends
        // after 72 ticks of count (72 × 83 ms ≈ 6 s) and waits for the next scroll or checkRead to
        // post it again. Because activeCount carries across bursts and activity instances, filling
        // the ring from zero takes five full bursts. Starting at 300, it fills after 60 ticks, in
        // the middle of a burst.
        public void run() {
            if (finished) {
                mHandler.removeCallbacks(this);
                ToastUitl.showLong("本篇文章奖励已达上限");
            } else {
                // A raised isRead means a fresh burst. Copies of task queued by repeated scroll
                // events are removed, and count restarts so the burst gets its full 72 ticks.
                if (isRead) {
                    mHandler.removeCallbacks(task);
                    count = 0;
                    isRead = !isRead;
                }
                count += 1;
                AppApplication.activeCount += 1;
                circleProgressBar.update(AppApplication.activeCount, "");
                // Only activeCount decides the payout, so progress started on another article
                // carries over. Both counters are reset before the request so the next cycle
                // starts empty.
                if (AppApplication.activeCount == 360) {
                    AppApplication.activeCount = 0;
                    count = 0;

                    mHandler.removeCallbacks(this);
                    // Logged-out users get a login toast instead of a request, and the ring still
                    // restarts from zero.
                    if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                        mPresenter.readIncome(url);
                    } else {
                        ToastUitl.showLong("一键登录，登录有钱赚");
                    }


                } else {
                    // Reached only while the ring is not full. At 72 the task is not reposted, so
                    // progress pauses until the next trigger.
                    if (count == 72) {
                        mHandler.removeCallbacks(this);
                    } else {
                        // 83 ms per tick gives about 12 ticks a second.
                        mHandler.postDelayed(this, 83);   //速度调节
                    }

                }
            }

        }
    };

    /**
     * Registers one per-network setting object on mRewardVideoAd under each of two keys. It
     * dereferences mRewardVideoAd, so initVideo calls it only after creating the ad.
     */
    private void addSetting() {

        MintegralTorvaNixRewardedVideoSetting mintegralTorvaNixRewardedVideoSetting = new MintegralTorvaNixRewardedVideoSetting();

        mRewardVideoAd.addNetworkSetting(6, mintegralTorvaNixRewardedVideoSetting);

        TTTorvaNixRewardedVideoSetting ttTorvaNixRewardedVideoSetting = new TTTorvaNixRewardedVideoSetting();
        ttTorvaNixRewardedVideoSetting.setRequirePermission(true);
        mRewardVideoAd.addNetworkSetting(15, ttTorvaNixRewardedVideoSetting);


    }


    /**
     * Height in pixels from the application's display metrics. onPageFinished compares the content
     * height against it.
     */
    private int getScreenHeight() {
        DisplayMetrics dm = BaseApplication.getAppContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }


    /**
     * SDK banner used by setBannerInfo when the server flag is not 2. The view is added to
     * adviewContainer only in onBannerLoaded, at full width and 57 dp high, so a failed load
     * leaves the container unchanged.
     */
    private void initBannerAd() {
        //初始化`TorvaNixBannerView`
        final TorvaNixBannerView mBannerView = new TorvaNixBannerView(this);
        //设置Ad Unit ID
        mBannerView.setUnitId("YOUR_BANNER_UNIT_ID");
        mBannerView.loadAd();
        //设置广告监听器
        mBannerView.setBannerAdListener(new com.torvanix.banner.api.TorvaNixBannerListener() {

            @Override
            public void onBannerLoaded() {
                Log.i("BannerAdActivity", "onBannerLoaded");
                // A null container means the views were unbound after the screen closed, so
                // nothing is added.
                if (!hasAddBannerView) {
                    if (adviewContainer != null) {
                        adviewContainer.addView(mBannerView, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, dip2px(57)));
                        hasAddBannerView = true;
                    }


                }
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i("BannerAdActivity", "onBannerFailed：" + adError.describe());
            }

            @Override
            public void onBannerClicked(AdSourceInfo sourceInfo) {
                Log.i("BannerAdActivity", "onBannerClicked");
            }

            @Override
            public void onBannerShow(AdSourceInfo sourceInfo) {
                Log.i("BannerAdActivity", "onBannerShow");
            }

            @Override
            public void onBannerClose() {
                Log.i("BannerAdActivity", "onBannerClose");
            }

            @Override
            public void onBannerAutoRefreshed(AdSourceInfo sourceInfo) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }


        });

    }


    RewardedVideoAd mRewardVideoAd;

    /**
     * Replaces any earlier rewarded ad with a new one, attaches the stored openId as user data,
     * registers network settings and starts loading, so showDoubleFishMoney can later check
     * isReady. It runs from initView and again from the double dialog's cancel button.
     */
    private void initVideo() {

        // Destroying the old object first keeps at most one live ad. The callback set below
        // belongs to the new object only.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }


        mRewardVideoAd = new RewardedVideoAd(NewsDetailNoUrlActivity.this, "YOUR_REWARDED_PLACEMENT_ID"); // 广告 ID
        //获取 openId
        String openId = SPUtils.getSharedStringData(BaseApplication.getAppContext(), "openId");
        // openId is read from shared preferences and passed as the user id. The second argument is
        // empty.
        mRewardVideoAd.setUserData(openId, "");//userId

        addSetting();

        mRewardVideoAd.setCallback(new RewardedVideoCallback() {
            @Override
            public void onRewardedVideoAdLoaded() {  //广告加载完成
                Log.i(TAG, "onRewardedVideoAdLoaded");

            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) { //广告加载失败
                Log.i(TAG, "onRewardedVideoAdFailed error:"+adError.describe() );

            }

            @Override
            public void onRewardedVideoAdPlayStart(AdSourceInfo sourceInfo) {//广告开始播放
                Log.i(TAG, "onRewardedVideoAdPlayStart");


            }

            @Override
            public void onRewardedVideoAdPlayEnd(AdSourceInfo sourceInfo) {// 广告播放完毕
                Log.i(TAG, "onRewardedVideoAdPlayEnd");

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, AdSourceInfo sourceInfo) {// 广告播放失败
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:"+adError.describe());
                Toast.makeText(NewsDetailNoUrlActivity.this, "onRewardedVideoAdPlayFailed:"+adError.describe(), Toast.LENGTH_SHORT).show();

            }

            // Closing the video triggers the double reward; onReward only logs, so the request
            // does not depend on it. The double icon is hidden, the reading button returns, and
            // getDoubleAdIocome is requested, whose result reaches setDoubleAdIncome. If the views
            // were unbound, no request is made.
            @Override
            public void onRewardedVideoAdClosed(AdSourceInfo sourceInfo) {//广告关闭
                Log.i(TAG, "onRewardedVideoAdClosed ");
                if (iconDouble != null && rlButton != null) {
                    iconDouble.setVisibility(View.GONE);
                    rlButton.setVisibility(View.VISIBLE);
                    mPresenter.getDoubleAdIocome();//广告翻倍奖励
                }


            }

            @Override
            public void onRewardedVideoAdPlayClicked(AdSourceInfo sourceInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked");

            }

            @Override
            public void onReward(AdSourceInfo sourceInfo) {
                Log.i(TAG, "onReward");
            }
        });


        mRewardVideoAd.load(); // 开始加载广告

    }


    /**
     * Configures mWebView, installs the page and chrome clients, hooks the scroll listener and
     * finally loads url, so mWebView and url must already be set. Network images are blocked here
     * and unblocked in onPageFinished, so the text lays out first.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {


        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        final WebSettings webSettings = mWebView.getSettings();
        String appCachePath = this.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(this.getDir("db", Context.MODE_PRIVATE).getPath());
        webSettings.setDomStorageEnabled(true);
        // Mixed content is allowed only when SDK_INT is above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(true);//阻塞加载图片

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);

        // 把图片宽度适应屏幕大小
        webSettings.setUseWideViewPort(true);

        // 自适应分辨率
        webSettings.setLoadWithOverviewMode(true);

        // 不支持缩放
        webSettings.setSupportZoom(false);

        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // Cached copies are used whenever they exist, even if expired, and the network is used
        // only when no cache entry exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //允许文件读取
        mWebView.getSettings().setAllowFileAccess(true);
        //支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码
        webSettings.setDefaultTextEncodingName("utf-8");


        /**
         *  页面加载完毕后注入 adkiller 脚本，并根据内容真实高度决定是否折叠显示
         */

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String _url) {
                // A null llRootView means the views were unbound after the screen closed, so the
                // callback does nothing.
                if (llRootView == null)
                    return;
                // Lifts the image block set in initWebView now that the page has finished.
                webSettings.setBlockNetworkImage(false);

                try {
                    // The raw resource script runs first, then the content height is read. Both
                    // calls are asynchronous, and the height arrives in the callback below as a
                    // string.
                    InputStream inputStream = getResources().openRawResource(R.raw.adkiller);
                    String adkiller = CommonUseUtils.readStream(inputStream);
                    view.evaluateJavascript(adkiller, null);

                    view.evaluateJavascript("document.body.offsetHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {


                            webViewRealHeight = Integer.parseInt(s);
                            // Folding happens when the content is more than 300 px taller than the
                            // screen. Example: on a 2000 px screen, a body height of 2400 folds
                            // flWeb to 2000 + 1000 = 3000 px and shows the show-all controls. A
                            // body height of 2200 leaves them hidden.
                            if (webViewRealHeight > getScreenHeight() + 500 || webViewRealHeight > getScreenHeight() + 300) {

                                ViewGroup.LayoutParams layoutParams = flWeb.getLayoutParams();
                                layoutParams.height = (int) (getScreenHeight() + getScreenHeight() * 0.5);
                                flWeb.setLayoutParams(layoutParams);

                                // The related-news list from the extras is filled only on a folded
                                // article, and only when that list is non-null and not empty.
                                if (list != null && list.size() > 0) {
                                    adapter.updateDatas(list);
                                }

                                llNone.setVisibility(View.VISIBLE);
                                llShowAll.setVisibility(View.VISIBLE);

                            } else {
                                llNone.setVisibility(View.GONE);
                                llShowAll.setVisibility(View.GONE);
                            }

                            // Both outcomes reveal the article and hide the spinner shown by
                            // onPageStarted.
                            llRootView.setVisibility(View.VISIBLE);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });


                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPageFinished(view, _url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides the article behind the spinner until the height callback in onPageFinished
                // reveals it.
                if (llRootView != null && progressBar != null) {
                    llRootView.setVisibility(View.INVISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时取消加载
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                String url = uri.toString();
                // Any navigation away from the article URL opens in AdWebViewActivity and closes
                // this screen. Only the article URL itself loads here. This overload is called only
                // from API 24.
                if (!url.equals(NewsDetailNoUrlActivity.this.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(AdWebViewActivity.class, bundle);
                    finish();
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Up to API 23 only this overload is called. Links leave the article the same way.
                if (!url.equals(NewsDetailNoUrlActivity.this.url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    startActivity(AdWebViewActivity.class, bundle);
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

                // The video view is placed in fullVideo above the article, the screen is locked to
                // landscape and the window goes full screen. onHideCustomView undoes each step.
                customView = view;
                fullVideo.setVisibility(View.VISIBLE);
                fullVideo.addView(customView);
                fullVideo.bringToFront();

                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                //全屏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }

            @Override
            public void onHideCustomView() {
                // Nothing to undo if no custom view was shown.
                if (customView == null) {
                    return;
                }
                fullVideo.removeView(customView);
                fullVideo.setVisibility(View.GONE);
                //竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //退出全屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // The listener API needs API 23, so below it scrolling never restarts the reading ticks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置 滚动监听
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // Scrolling counts as reading only while the reading button is visible. Each
                    // scroll event posts the task again, and the raised isRead makes its first
                    // tick drop the extra posts.
                    if (rlButton.getVisibility() == View.VISIBLE) {
                        isRead = true;
                        mHandler.postDelayed(task, 1000);
                    }

                }
            });
        }


        // The article is loaded last, after both clients are installed, so the first page events
        // reach them.
        mWebView.loadUrl(url);


    }

    /**
     * Shows a dialog for either a reading reward (adIncomeBean null) or a double reward, closes it
     * after 2000 ms, then swaps the controls. After a reading reward, the reading button is
     * disabled and hidden and the double icon is shown. After a double reward, the reverse
     * happens. A sound plays only when the stored sound preference is on.
     */
    private void showDialogIncome(ReadIncomeBean incomeBean, AdDoubleIncomeBean adIncomeBean) {
        dialog = new AlertDialog.Builder(this, R.style.dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.animation_translucent_zoom); // 添加动画
        dialog.setCanceledOnTouchOutside(true);//外部点击取消
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_rewards_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);
        TextView tv_reward = view.findViewById(R.id.tv_reward_money);
        TextView tv_title = view.findViewById(R.id.tv_title);

        // The null second argument selects the reading-reward title and amount. setReadIncome
        // passes that form, and setDoubleAdIncome passes the other.
        if (adIncomeBean == null) {
            tv_title.setText("阅读奖励");
            tv_reward.setText("+" + incomeBean.getMoney());
        } else {
            tv_title.setText("翻倍奖励");
            tv_reward.setText("+" + adIncomeBean.getMoney());
        }


        // The delayed action checks the bound views for null in case they were unbound within the
        // 2 s.
        mHandler.postDelayed(() -> {

            dialog.dismiss();
            if (rlButton != null && iconCenter != null && iconDouble != null) {

                if (adIncomeBean == null) {
                    rlButton.setEnabled(false);
                    iconDouble.setEnabled(true);
                    rlButton.setVisibility(View.GONE);
                    iconDouble.setVisibility(View.VISIBLE);
                    iconCenter.setImageResource(R.mipmap.details_icon_2);
                } else {
                    rlButton.setEnabled(true);
                    iconDouble.setEnabled(false);
                    rlButton.setVisibility(View.VISIBLE);
                    iconDouble.setVisibility(View.GONE);
                    iconCenter.setImageResource(R.mipmap.details_icon_1);
                }

            }


        }, 2000);

        if (SPUtils.getSharedSoundBooleanData(BaseApplication.getAppContext(), "is_have_sound")) {
            MediaPlayerUtils.getInstance().modeIndicater(mContext);
        }

    }




    /**
     * 翻倍广告弹窗
     */
    private void showDoubleFishMoney() {
        // Offers the rewarded video behind the double icon, and tapping outside does not close it.
        // Cancel replaces the ad object and closes the dialog. The double button plays a ready ad
        // and closes, or else starts another load and leaves the dialog open so the user can tap
        // again.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.animation_translucent_zoom); // 添加动画
        dialog.setCanceledOnTouchOutside(false);//外部点击不取消
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_double_reward_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);
        TextView mTvCancle = view.findViewById(R.id.tv_cancle);

        tv_double_money = view.findViewById(R.id.tv_double_money);
        mTvCancle.setOnClickListener(v -> {

            // Cancel releases the rewarded ad and makes a new one for the next tap on the double
            // icon.
            mRewardVideoAd.destroy();
            initVideo();

            dialog.dismiss();
        });


        tv_double_money.setText("立即翻倍");
        tv_double_money.setEnabled(true);
        tv_double_money.setOnClickListener(v -> {

            if (mRewardVideoAd.isReady()) {
                //广告有效 才显示
                mRewardVideoAd.show();//主动 开始播放广告


                dialog.dismiss();

            } else {
                mRewardVideoAd.load(); // 开始加载广告

            }

        });





    }

    /**
     * Answer to chechRead from initView. A finished article empties the ring and stops ticking.
     * Otherwise any pending tick is removed before one is posted 1 s later, so a burst starts
     * without a duplicate running.
     */
    @Override
    public void checkRead(CheckReadBean checkReadBean) {
        finished = checkReadBean.isFinished();
        if (finished) {
            circleProgressBar.update(0, "");
            iconCenter.setImageResource(R.mipmap.details_icon_2);
            mHandler.removeCallbacks(task);
            ToastUitl.showLong("本篇文章奖励已达上限");
        } else {
            mHandler.removeCallbacks(task);
            mHandler.postDelayed(task, 1000);
            iconCenter.setImageResource(R.mipmap.details_icon_1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail_layout;
    }

    @Override

    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    /**
     * Connects the presenter to this view and model, so its results come back through the set…
     * callbacks below.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    /**
     * Reads the article from the intent extras, builds and loads the WebView, then wires the
     * controls and starts the presenter requests. getExtras is dereferenced directly, so the
     * launching intent must carry extras. url must be read before initWebView, which loads it and
     * compares links against it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(Bundle savedInstanceState) {
        iconBack.setOnClickListener(view -> finish());
        Bundle extras = getIntent().getExtras();
        url = extras.getString("url");

        title = extras.getString("title");
        channelId = extras.getInt("channelId");
        list = extras.getParcelableArrayList("newsList");
        // The WebView is built in code and configured by initWebView before it is attached to
        // flWeb.
        mWebView = new NoScrollWebView(this);
        llTip.setVisibility(View.INVISIBLE);
        initWebView();
        flWeb.addView(mWebView);
        // Logged-in users first ask the server whether this article's reward is used up, and
        // checkRead starts the ticks. Logged-out users start ticking after 1 s with isRead raised,
        // so the first tick begins a fresh burst.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            mPresenter.chechRead(url, 1);
        } else {
            isRead = true;
            mHandler.postDelayed(task, 1000);
        }

        rlButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                mPresenter.getTaskReward();
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mPresenter.getShareInfo(url);
            }
        });
        // Unfolds the article. The body height is read again, converted through Density.dip2px as
        // a dp value and set on flWeb, and both fold controls are hidden.
        llShowAll.setOnClickListener(v -> {
            ViewGroup.LayoutParams layoutParams = flWeb.getLayoutParams();

            mWebView.evaluateJavascript("document.body.offsetHeight", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    layoutParams.height = Density.dip2px(Integer.parseInt(s));
                    flWeb.setLayoutParams(layoutParams);
                    llShowAll.setVisibility(View.GONE);
                    llNone.setVisibility(View.GONE);
                }
            });

        });

        // The result reaches setBannerInfo, which chooses between the server image and the SDK
        // banner.
        mPresenter.getBannerAd();//横幅广告


        initVideo();//激励广告



        // The result reaches setNewsListData. onPageFinished can also fill the adapter from the
        // extras list when it folds the article.
        mPresenter.getNewsList();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        DividerItemDecoration decoration = new DividerItemDecoration(LinearLayout.VERTICAL);
        decoration.setSize(1);
        decoration.setColor(BaseApplication.getAppResources().getColor(R.color.line_color));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(manager);
        // The list scrolls with the outer NestedScrollView rather than on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setFocusable(false);
        // Starts without data; rows arrive through updateDatas.
        adapter = new NewsMultiAdapter(null, mContext);
        recyclerView.setAdapter(adapter);

        // A related item opens another instance of this activity with the same extras keys. The
        // current list is passed along so the next screen can show it too.
        adapter.setItemListener(new ItemListener<NewsBean>() {
            @Override
            public void onItemClick(View view, NewsBean newsBean, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", newsBean.getUrl());
                bundle.putString("title", newsBean.getTitle());
                bundle.putInt("channelId", getChannelId());
                bundle.putParcelableArrayList("newsList", (ArrayList<? extends Parcelable>) list);
                startActivity(NewsDetailNoUrlActivity.class, bundle);

            }

            @Override
            public boolean onItemLongClick(View view, NewsBean newsBean, int position) {
                return false;
            }
        });

        iconDouble.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showDoubleFishMoney();

            }
        });

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Pending ticks and the reward dialog's delayed dismiss are removed so neither runs against
        // a destroyed screen, and the rewarded ad is released. Later callers check mHandler for
        // null.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);

        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
        }
        MediaPlayerUtils.getInstance().recycleMeidePlayer();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history before it leaves the screen. Other keys, such as volume,
        // keep their usual handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 捕捉返回键
            try {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();// 返回上一个页面
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Stops ticking when the screen leaves the foreground. Ticks already counted stay in
     * activeCount, and ticking resumes only when a scroll or checkRead posts the task again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
        }

    }

    @Override
    public void requestFail(String msg) {
        // One specific failure message fills the ring to 360 instead of showing a toast. Every
        // other message is shown as a toast.
        if ("奖励失败".equals(msg)) {
            circleProgressBar.update(360, "");

        } else {
            showShortToast(msg);

        }


    }

    /**
     * A null bean hides both ad views. Otherwise they are shown, the image and title are applied
     * only when non-empty, and a tap opens the ad URL in AdWebViewActivity.
     */
    @Override
    public void setAdInfoBean(AdInfoBean adInfoBean) {

        if (adInfoBean != null) {
            ll_ad.setVisibility(View.VISIBLE);
            rel_ad.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(adInfoBean.getImage())) {
                Glide.with(BaseApplication.getAppContext()).load(adInfoBean.getImage()).into(img_ad);
            }
            if (!TextUtils.isEmpty(adInfoBean.getTitle())) {
                ad_title.setText(adInfoBean.getTitle());
            }
            ll_ad.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", adInfoBean.getUrl());

                startActivity(AdWebViewActivity.class, bundle);
            });

        } else {
            ll_ad.setVisibility(View.GONE);
            rel_ad.setVisibility(View.GONE);
        }

    }

    @Override
    public void setBannerInfo(AdPageInfoBean adPageInfo) {
        // Flag 2 selects the server-provided image banner, using the first map entry. Any other
        // flag falls back to the SDK banner from initBannerAd.
        if (2 == adPageInfo.getFlag()) {

            // Uses the first entry; an empty list shows no banner.
            AdPageInfoBean.MapListBean mapListBean = adPageInfo.getMapList().isEmpty() ? null : adPageInfo.getMapList().get(0);
            if (mapListBean != null) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.getInstance().glideLoad(mContext, mapListBean.getImage(), imageView);

                ImageView ivCancel = new ImageView(this);
                ivCancel.setImageResource(R.mipmap.icon_close_dialog);

                // The image fills the width at 57 dp, with a 20 × 20 dp close button pinned
                // top-right. The close button empties the whole container.
                if (adviewContainer != null) {
                    adviewContainer.addView(imageView, new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, dip2px(57)));

                    //右上角关闭按钮
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dip2px(20), dip2px(20));
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    adviewContainer.addView(ivCancel, params);
                }

                imageView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mapListBean.getUrl());
                    bundle.putString("title", mapListBean.getTitle());
                    startActivity(AdWebViewActivity.class, bundle);
                });

                ivCancel.setOnClickListener(v -> adviewContainer.removeAllViews());
            }

        } else {
            initBannerAd();
        }
    }

    /**
     * Called after the rewarded video closes. It shows the double-reward dialog, whose delayed
     * action restores the reading button.
     */
    @Override
    public void setDoubleAdIncome(AdDoubleIncomeBean adDoubleIncomeBean) {
        showDialogIncome(null, adDoubleIncomeBean);
    }

    @Override
    public void setNewsListData(List<NewsBean> newsList) {
        adapter.updateDatas(newsList);

    }

    /**
     * Answer to readIncome after the ring fills. The dialog's delayed action switches to the
     * double icon after 2 s. Here the finished flag is refreshed: a used-up article stops ticks
     * with the limit toast, and otherwise a visible reading button still stops ticks and empties
     * the ring.
     */
    @Override
    public void setReadIncome(ReadIncomeBean readIncomeBean) {

        showDialogIncome(readIncomeBean, null);

        finished = readIncomeBean.isFinished();
        if (finished) {
            circleProgressBar.update(0, "");
            iconCenter.setImageResource(R.mipmap.details_icon_2);
            mHandler.removeCallbacks(task);
            ToastUitl.showLong("本篇文章奖励已达上限");
        } else {
            if (rlButton.getVisibility() == View.VISIBLE) {
                mHandler.removeCallbacks(task);
                circleProgressBar.update(0, "");
                iconCenter.setImageResource(R.mipmap.details_icon_2);
            }
        }
    }

    /**
     * Opens the share dialog and prepares one share record with status 1 and source 2. The two
     * share targets send the title and share URL through WxShareAndLoginUtils and save the record
     * with share type 2 or 1. Copying only puts the title and URL on the clipboard and saves no
     * record.
     */
    @Override
    public void setShareInfo(InviteShareBean bean) {
        ShareDialog shareDialog = new ShareDialog(mContext);
        new com.lxj.xpopup.XPopup.Builder(mContext).asCustom(shareDialog).show();
        SaveShareRecordRequest req = new SaveShareRecordRequest();
        req.setShareNo(bean.getShareNo());
        req.setShareUrl(bean.getShareUrl());
        req.setStatus(1);
        req.setShareSource(2);
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void ShareCircleFriends() {
                WxShareAndLoginUtils.WxTextShare(mContext, title + " " + bean.getShareUrl(), WxShareAndLoginUtils.WECHAT_MOMENT);
                req.setShareType(2);
                mPresenter.saveShareRecord(req);

            }

            @Override
            public void ShareFriends() {
                WxShareAndLoginUtils.WxTextShare(mContext, title + " " + bean.getShareUrl(), WxShareAndLoginUtils.WECHAT_FRIEND);
                req.setShareType(1);
                mPresenter.saveShareRecord(req);

            }

            @Override
            public void ShareCopyUrl() {

                if (CommonUseUtils.copy(NewsDetailNoUrlActivity.this, title + bean.getShareUrl())) {
                    showShortToast("已经复制到粘贴板");
                }


            }
        });

    }

    /**
     * Only logs the server message.
     */
    @Override
    public void setShareRecord(BaseResponse response) {
        Log.e("*************", response.getMessage());
    }

    @Override
    public void setTaskReward(TaskRewardBean taskRewardBean) {
        new com.lxj.xpopup.XPopup.Builder(mContext).asCustom(new ReadTaskDialog(mContext, taskRewardBean)).show();
    }

    @Override
    public void setUserAccountBean(UserAccountBean data) {
        tv_my_income.setText("我的金币：" + data.getTodayFishSummary() + "=" + BigDecimalUtils.backTwo(data.getExchangeMoney()));
    }

    /**
     * Converts dp to pixels by display density, rounding to the nearest pixel by adding 0.5 before
     * truncation. Example: 57 dp at density 2.75 gives 156.75 + 0.5 = 157.25, so 157 px.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
