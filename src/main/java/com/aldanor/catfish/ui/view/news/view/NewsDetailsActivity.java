/*
 * Shows a news page in a web view and runs a reading-reward timer while the user reads article
 * detail pages. The page URL comes from the intent. The web view's clients track which page is
 * current, keeping a title-to-URL map so that back navigation recovers the right address. On a
 * detail page, receiving a title or scrolling posts a timer that advances a progress ring backed
 * by a shared count; when that count reaches 360, the presenter is asked for the reading income.
 * The presenter's replies about reward state then stop or restart the timer, and the reward dialog
 * asks for the account balance, which lands in a text view the dialog created.
 */
package com.aldanor.catfish.ui.view.news.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.lxj.xpopup.XPopup;
import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.basecore.basex.BaseResponse;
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
import com.aldanor.catfish.ui.view.news.contract.NewsDetailsContract;
import com.aldanor.catfish.ui.view.news.model.NewsDetailsModel;
import com.aldanor.catfish.ui.view.news.presenter.NewsDetailsPresenter;
import com.aldanor.catfish.util.BigDecimalUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.aldanor.catfish.widget.ObservableWebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsDetailsActivity extends BaseActivity<NewsDetailsPresenter, NewsDetailsModel> implements NewsDetailsContract.View {
    // 内容联盟页面的地址：设置了 catfish.baseUrl 时指向本机替身的 cpu/ 页面
    static final String CPU_URL = System.getProperty("catfish.baseUrl") == null ? "https://cpu.baidu.com" : System.getProperty("catfish.baseUrl") + "cpu";
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.progressBar1)
    ProgressBar progressBar1;
    @Bind(R.id.fl_web)
    FrameLayout flWeb;
    @Bind(R.id.full_video)
    FrameLayout fullVideo;
    @Bind(R.id.ll_none)
    LinearLayout llNone;
    @Bind(R.id.ll_show_all)
    LinearLayout llShowAll;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.scroll_view)
    NestedScrollView scrollView;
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
     * Created in initView rather than bound from the layout, then added to flWeb.
     */
    private ObservableWebView mWebView;
    /**
     * Address of the page currently counted as read; rewritten by onLoadResource and
     * onReceivedTitle, and sent to the presenter with each reward request.
     */
    private String url;
    private String startUrl;
    /**
     * Ticks in the current burst; a burst stops at 72.
     */
    private int count = 0;
    /**
     * Raised just before a back navigation so onReceivedTitle reuses the stored URL for the
     * returning title instead of recording a new one; a matching resource load lowers it again.
     */
    private boolean isGoBack;
    /**
     * True once a server reply says this article's reward is used up; while set, the timer and
     * scroll listener stop instead of counting.
     */
    private boolean finished;
    /**
     * Marks that a fresh run was just posted, so the next tick drops other pending runs and
     * restarts the burst at zero.
     */
    private boolean isRead;
    /**
     * Page title to the URL current when that title arrived, used to recover the address after
     * going back.
     */
    private Map<String, String> map = new HashMap<>();
    private String newUrl;
    private WebSettings webSettings;
    private String pagetitle;

    Handler mHandler = new Handler();
    /**
     * Each tick adds one to this article's count and to the app-wide AppApplication.activeCount,
     * which drives the ring and carries over between articles. At 83 ms per tick, a burst of 72
     * ticks lasts about 6 s (72 × 83 = 5976 ms), so reading time accrues only while the user keeps
     * scrolling; 360 ticks, about 30 s, trigger one income request.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                mHandler.removeCallbacks(this);
                ToastUitl.showShort("本篇文章奖励已达上限");
                return;
            }
            // A scroll or title posted this run, so any other pending run is cancelled and the
            // burst restarts from zero.
            if (isRead) {
                mHandler.removeCallbacks(task);
                count = 0;
                isRead = !isRead;
            }
            count++;
            AppApplication.activeCount++;
            circleProgressBar.update(AppApplication.activeCount, "");
            // Full ring: both counters reset and the timer stops posting; it resumes when
            // setReadIncome replies or on a later scroll.
            if (AppApplication.activeCount == 360) {
                AppApplication.activeCount = 0;
                count = 0;
                mHandler.removeCallbacks(this);
                mPresenter.readIncome(url);
            } else if (count == 72) {
                mHandler.removeCallbacks(this);
            } else {
                mHandler.postDelayed(this, 83);
            }

        }
    };


    private void initListener() {
        mWebView.setOnScrollChangeListener(new ObservableWebView.OnScrollChangeListener() {

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Only detail pages under CPU_URL earn reading time. Each scroll posts the timer
                // after 1 s, and isRead makes that run restart the burst.
                if (url.contains("detail") && url.contains(CPU_URL)) {
                    if (finished) {
                        mHandler.removeCallbacks(task);
                        ToastUitl.showShort("本篇文章奖励已达上限");
                        return;
                    }
                    isRead = true;
                    mHandler.postDelayed(task, 1000);
                }

            }

        });
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);    //垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false);    //水平滚动条
        webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 兼容5.0以上混合内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webSettings.setBlockNetworkImage(false);    //图片加载
        webSettings.setJavaScriptEnabled(true);    //js可用
        webSettings.setUseWideViewPort(true);        //适应屏幕尺寸
        webSettings.setLoadWithOverviewMode(true);    //适应屏幕尺寸
        webSettings.setSupportZoom(false);          //不支持缩放
        webSettings.setBuiltInZoomControls(false); //缩放
        webSettings.setDisplayZoomControls(false); //缩放
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //缓存设置
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Resources whose address is a detail page under CPU_URL, or either of two fixed ad
        // addresses, become the current url and end back-navigation mode.
        mWebView.setWebViewClient(new WebViewClient() {

            public void onLoadResource(WebView view, String url) {
                if (url.contains("detail") && url.contains(CPU_URL)) {

                    NewsDetailsActivity.this.url = url;
                    isGoBack = false;
                    Log.e("******", "详情页面加载：" + url);
                } else if (url.contains("http://cpro.baidu.com/cpro/ui/uijs.php") || url.contains("https://m.baidu.com/baidu.php")) {
                    NewsDetailsActivity.this.url = url;
                    isGoBack = false;
                    Log.e("******", "详情页面加载：" + url);
                }
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (startUrl != null && startUrl.equals(url)) {
                    view.loadUrl(url);
                    return false;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                pagetitle = title;
                if (tvTitle != null) {
                    tvTitle.setText(title);
                    // Titles are recorded only on forward navigation. Example: open A (title "A"
                    // stored with urlA), then B; pressing back returns to A, its title finds urlA
                    // in the map, and url becomes urlA again instead of staying at B's address.
                    if (!isGoBack) {
                        map.put(title, url);
                    }
                    // 返回到没有记下标题的页面时用它自己的地址
                    url = map.containsKey(title) ? map.get(title) : view.getUrl();
                    Log.e("------------", "当前页面的url：" + url);
                    // Entering a detail page posts the timer and asks the presenter whether
                    // reading still pays, using type 2 for URLs containing "video" and 1
                    // otherwise. Any other page cancels the pending tick.
                    if (url.contains("detail") && url.contains(CPU_URL)) {
                        isRead = true;
                        mHandler.postDelayed(task, 1000);
                        if (url.contains("video")) {
                            mPresenter.chechRead(NewsDetailsActivity.this.url, 2);
                        } else {
                            mPresenter.chechRead(NewsDetailsActivity.this.url, 1);
                        }

                    } else {
                        mHandler.removeCallbacks(task);
                    }

                }
            }
        });

        // The scroll listener is attached after the clients are set, on the same web view.
        initListener();

    }

    @Override
    public void initPresenter() {

        // Hands the view and model to the presenter; every presenter call below relies on this.
        mPresenter.setVM(this, mModel);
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
    public void initView(Bundle savedInstanceState) {
        tvTitle.setSelected(true);
        iconBack.setOnClickListener(view -> {
            finish();
        });

        // Expects the launching intent to carry a "url" extra.
        url = getIntent().getExtras().getString("url");
        // The reward button is shown only when the starting page is a detail page under CPU_URL.
        if (url.contains("detail") && url.contains(CPU_URL)) {
            rlButton.setVisibility(View.VISIBLE);
        } else {
            rlButton.setVisibility(View.GONE);
        }
        mWebView = new ObservableWebView(this);
        mWebView.setHorizontalScrollBarEnabled(false);  //水平不显示小方块
        mWebView.setVerticalScrollBarEnabled(false);
        // Settings and clients are applied before the first load, so the initial page already
        // reaches onReceivedTitle and can start the timer.
        initWebView();
        flWeb.addView(mWebView);
        mWebView.loadUrl(url);
        // Asks the presenter for the task reward, which comes back through setTaskReward as a
        // popup.
        rlButton.setOnClickListener(view -> {
            mPresenter.getTaskReward();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both clients so web callbacks no longer reach this activity after it is
        // destroyed.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.setWebViewClient(null);
            mWebView.setWebChromeClient(null);
        }
        // Pending ticks are removed before the handler reference is dropped; onPause checks for
        // null because of this.
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
            mHandler = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first and closes the activity only when no history is left.
        // isGoBack is raised before goBack, so the returning page's title is looked up rather than
        // re-recorded.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mWebView != null && mWebView.canGoBack()) {
                    isGoBack = true;
                    mWebView.goBack();

                } else {
                    finish();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Back is always reported as handled, so the base class never receives it; other keys fall
        // through to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops the timer; it resumes only on a later scroll, title or server
        // reply.
        if (mHandler != null) {
            mHandler.removeCallbacks(task);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Income line of the latest reward dialog; set in showDialogIncome and filled in
     * setUserAccountBean.
     */
    private TextView tv_my_income;

    @Override
    public void requestFail(String result) {
        // A failed reward fills the ring to 360 instead of showing a toast; any other message is
        // shown to the user.
        if ("奖励失败".equals(result)) {
            circleProgressBar.update(360, "");
        } else {
            showShortToast(result);
        }
    }

    @Override
    public void setBannerInfo(AdPageInfoBean result) {

    }

    @Override
    public void setNewsListData(List<NewsBean> result) {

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
    public void setReadIncome(ReadIncomeBean result) {
        // Shows the reward first. A finished article then fills the ring and stops; otherwise the
        // timer restarts after 1 s. Removing before posting keeps at most one pending run.
        this.showDialogIncome(result);
        finished = result.isFinished();
        if (finished) {
            circleProgressBar.update(360, "");
            mHandler.removeCallbacks(this.task);
        } else {
            mHandler.removeCallbacks(this.task);
            mHandler.postDelayed(this.task, 1000L);
        }

    }

    @Override
    public void setShareInfo(InviteShareBean result) {

    }

    @Override
    public void setAdInfoBean(AdInfoBean result) {

    }

    @Override
    public void checkRead(CheckReadBean result) {
        // Answer to the check made on entering a detail page, handled like setReadIncome but
        // without a dialog.
        this.finished = result.isFinished();
        if (this.finished) {
            circleProgressBar.update(360, "");
            mHandler.removeCallbacks(this.task);
        } else {
            mHandler.removeCallbacks(this.task);
            mHandler.postDelayed(this.task, 1000L);
        }

    }

    @Override
    public void setUserAccountBean(UserAccountBean result) {
        // Arrives after the getAccount call made by showDialogIncome and writes into that dialog's
        // text view, with the exchange amount formatted by BigDecimalUtils.backTwo.
        this.tv_my_income.setText("我的金币：" + result.getTodayFishSummary() + "=" + BigDecimalUtils.backTwo(result.getExchangeMoney()));

    }

    @Override
    public void setShareRecord(BaseResponse result) {

    }

    private void showDialogIncome(ReadIncomeBean result) {
        AlertDialog alertDialog;
        Window window;
        // The dialog is shown first, and its window then gets a transparent background, the zoom
        // animation and the reward layout.
        alertDialog = (new AlertDialog.Builder(this, R.style.MyDialog)).create();
        alertDialog.show();
        window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        alertDialog.setCanceledOnTouchOutside(true);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_reward_layout, null);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        window.setContentView(v);
        ImageView iconClose = v.findViewById(R.id.icon_close);

        TextView tv_get_fish_money = v.findViewById(R.id.tv_get_fish_money);
        tv_my_income = v.findViewById(R.id.tv_my_income);

        iconClose.setOnClickListener(view -> {
            alertDialog.dismiss();
        });
        tv_get_fish_money.setText("恭喜获得" + result.getMoney() + "金币");
        // The balance is requested last, so the reply finds tv_my_income already set.
        mPresenter.getAccount();

    }


    @Override
    public void setTaskReward(TaskRewardBean result) {
        // Shows the task reward in a popup built from the response.
        new XPopup.Builder(mContext)
                .asCustom(new ReadTaskDialog(mContext, result))
                .show();
    }

    @Override
    public void setDoubleAdIncome(AdDoubleIncomeBean bean) {

    }

    @Override
    public int getChannelId() {
        return 0;
    }
}
