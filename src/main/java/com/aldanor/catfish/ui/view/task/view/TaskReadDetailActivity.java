/*
 * Shows one task's page in a WebView and fills a progress bar one step per tick, about a second
 * apart, until it reaches the task's time, then asks for the reward. initView reads the task from
 * the "object" extra, loads its URL, sets max from its task time and asks the presenter for the
 * whole list. setReadList stores that list, works out from it whether this task is already
 * finished and, if it is not, starts the tick chain. The runnable task, mHandler and the touch
 * listener share progress, isRunningTime and isFinishTask. Reaching max calls getIncome; its
 * answer arrives in setReadIncome and may open a dialog that leads to the next unfinished task in
 * the list.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.Bind;

import com.aldanor.catfish.R;
import com.aldanor.catfish.basecore.base.BaseActivity;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskDetailsContract;
import com.aldanor.catfish.ui.view.task.model.ReadTaskDetailsModel;
import com.aldanor.catfish.ui.view.task.presenter.ReadTaskDetailsPresenter;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.TouchWebView;

import java.util.ArrayList;
import java.util.List;

public class TaskReadDetailActivity extends BaseActivity<ReadTaskDetailsPresenter, ReadTaskDetailsModel> implements ReadTaskDetailsContract.View {
    private static final String LOG_TAG = "TaskReadDetailsActivity";

    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @Bind(R.id.icon_red)
    ImageView iconRed;
    @Bind(R.id.seek_bar)
    ProgressBar seekBar;
    @Bind(R.id.web_view)
    TouchWebView mWebView;
    private WebSettings webSettings;
    private ReadTaskBean.ReadingEarnTaskListBean bean;

    /**
     * Set in setReadList from the fetched list; true when this task's isFinished is 1, and set
     * once the bar fills.
     */
    private boolean isFinishTask;
    private List<ReadTaskBean.ReadingEarnTaskListBean> list = new ArrayList<>();
    /**
     * Set by the first touch on the page and never cleared here. Once it is true, each tick first
     * removes every pending post of itself.
     */
    private boolean isRunningTime;
    /**
     * Number of ticks run so far, shown on seekBar. Only the retry path in the success dialog
     * resets it to 0.
     */
    private int progress;
    /**
     * Task time from the bean. The reward fires when progress equals it; with 30, that is on the
     * 30th tick.
     */
    private int max;
    /**
     * Created with the activity on the main thread, so ticks run there and can update seekBar
     * directly.
     */
    Handler mHandler = new Handler();

    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isRunningTime) {
                // removeCallbacks drops every queued post of this runnable, so extra posts from
                // repeated touches are thrown away. Only the post queued below keeps the chain
                // going.
                mHandler.removeCallbacks(this);
            }
            progress++;
            seekBar.setProgress(progress);
            // On reaching max, nothing is reposted and the reward is requested once for this
            // task's id. The task counts as finished, so a later touch starts no tick.
            if (progress == max) {
                isFinishTask = true;
                mHandler.removeCallbacks(this);
                //任务完成
                mPresenter.getIncome(bean.getId());
            } else {
                mHandler.postDelayed(this, 1 * 1000L);
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_details_layout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestFail(String msg) {

    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle state) {
        iconBack.setOnClickListener(v -> finish());
        tvTitle.setText("任务说明");
        // getExtras() must not be null and must hold a ReadingEarnTaskListBean under "object".
        // Every later step reads bean, so it is set before initWebView and getReadLsit.
        bean = (ReadTaskBean.ReadingEarnTaskListBean) getIntent().getExtras().getSerializable("object");
        initWebView();
        mWebView.loadUrl(bean.getUrlX());
        //任务所需的最大时间
        max = bean.getTaskTime();
        seekBar.setMax(max);
        // The tick chain does not start here. It starts in setReadList, once the list shows
        // whether this task is already finished.
        mPresenter.getReadLsit();
        mWebView.setWebViewTouchListener(new TouchWebView.WebViewTouchListener() {
            @Override
            public void webViewAction() {
                // Each touch on an unfinished task queues one more tick a second later. The
                // runnable, not this listener, stops several touches from adding extra steps.
                if (isFinishTask) {
                    ToastUitl.showShort("任务已完成，去下一个吧");
                    seekBar.setProgress(max);
                    mHandler.removeCallbacks(task);
                } else {
                    isRunningTime = true;
                    mHandler.postDelayed(task, 1 * 1000L);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Pending ticks are removed before the handler is dropped, so no tick runs against a
            // destroyed screen.
            mHandler.removeCallbacks(task);
            mHandler = null;
        }

    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any exception thrown while going back is printed and swallowed, and the return value
        // below is still computed.
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back steps through the WebView's own history first and closes the screen only
                // when there is no earlier page.
                if (mWebView != null && mWebView.canGoBack()) {
                    //goBack()表示返回webView的上一页面
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only back is handled here; volume and the other keys keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void setReadIncome(AdDoubleIncomeBean bean) {
        // The bean parameter here is the reward answer and hides the task field. A money value of
        // 0 or less shows nothing and leaves the screen as it is.
        if (bean.getMoney() > 0) showSuccessDialog(bean);


    }

    @Override
    public void setReadList(List<ReadTaskBean.ReadingEarnTaskListBean> taskBeanList) {
        // list is replaced as a whole, so jumpNextReadTask always sees the latest fetched states.
        list.clear();
        list.addAll(taskBeanList);
        for (ReadTaskBean.ReadingEarnTaskListBean readBean : taskBeanList) {
            //判断任务是否为完成
            if (bean.getId() == readBean.getId()) {
                isFinishTask = (1 == readBean.getIsFinished());
            }
        }
        if (isFinishTask) {
            ToastUitl.showShort("任务已完成，去下一个吧");
            seekBar.setProgress(max);
            mHandler.removeCallbacks(task);
        } else {
            // This post does not set isRunningTime, so until a touch happens each tick simply
            // reposts itself.
            mHandler.postDelayed(task, 1 * 1000L);
        }

    }

    private void initWebView() {
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings = mWebView.getSettings();
        // Cached resources are used whenever they exist, even stale ones, and the network only
        // when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);      //打开本地缓存提供JS调用
        // The check is strictly greater, so API 21 itself keeps the WebView's default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webSettings.setBlockNetworkImage(false);
        // Every override only calls super, so the page behaves as under the default client, and
        // links open inside this WebView.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        //添加点击下载事件监听
        mWebView.setDownloadListener(new DownloadListener() {
            // If no app handles ACTION_VIEW for the URL, startActivity throws
            // ActivityNotFoundException.
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                //浏览器中开启URL连接
                Intent intent = new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * Opens the first other task in the list with isFinished == 0 and closes this screen. If none
     * is left, only a toast is shown.
     */
    private void jumpNextReadTask() {
        // The loop variable hides the field, hence this.bean below. List order decides which task
        // is picked; for example, with {3, unfinished} and {8, unfinished} and task 3 open, task 8
        // opens.
        for (ReadTaskBean.ReadingEarnTaskListBean bean : list) {
            // The list was fetched before this task was read, so this task is skipped by its id.
            if (bean.getIsFinished() == 0 && bean.getId() != this.bean.getId()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("object", bean);
                // The next screen gets only "object", not the list, and fetches its own list in
                // initView.
                startActivity(TaskReadDetailActivity.class, bundle);
                finish();
                return;
            }
        }
        ToastUitl.showShort("恭喜您完成今日所有任务");
    }

    private void showSuccessDialog(AdDoubleIncomeBean dialogIncomeBean) {

        AlertDialog confirmDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        // show() comes first because the dialog builds its default content when shown. The
        // setContentView call below then replaces that content with the custom layout.
        confirmDialog.show();

        Window window = confirmDialog.getWindow();
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        // Taps outside the dialog do not close it, but the back key still can, since cancelable
        // keeps its default.
        confirmDialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_read_finish_layout, null, false);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        window.setContentView(v);
        TextView tvMoney = v.findViewById(R.id.tv_fish_money);
        TextView tvNextMoney = v.findViewById(R.id.tv_next_fish_money);
        TextView tvNextTask = v.findViewById(R.id.tv_next_task);
        ImageView iconClose = v.findViewById(R.id.icon_close);
        //奖励钱
        tvMoney.setText("+" + dialogIncomeBean.getMoney());
        //下一个鱼币
        tvNextMoney.setText(bean.getRewardDesc());
        // Close only dismisses the dialog; the bar stays where it is and no tick is queued.
        iconClose.setOnClickListener(v1 -> confirmDialog.dismiss());
        tvNextTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the task counts as finished, the next unfinished task opens. Otherwise
                // progress restarts from 0 and one tick is queued, so getIncome is called again
                // once the bar refills.
                if (isFinishTask) {
                    //进入下一个任务
                    jumpNextReadTask();
                } else {
                    //重新启动计时器
                    progress = 0;
                    mHandler.postDelayed(task, 1 * 1000L);
                }
                confirmDialog.dismiss();
            }
        });
    }


    private void showUndoneDialog() {
        // Uses the same window setup as the success dialog. Its cancel button resets the bar and
        // closes the screen, while the other two buttons only dismiss the dialog.
        AlertDialog confirmDialog = new AlertDialog.Builder(this, R.style.MyDialog).create();
        confirmDialog.show();

        Window window = confirmDialog.getWindow();
        Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
        window.setBackgroundDrawable(drawable);
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        confirmDialog.setCanceledOnTouchOutside(false);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_undone_read_task_layout, null, false);
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        window.setContentView(v);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        TextView tvToLook = v.findViewById(R.id.tv_to_look);
        TextView tvDesc = v.findViewById(R.id.tv_desc);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        ImageView iconClose = v.findViewById(R.id.icon_close);
        tvCancel.setOnClickListener(v1 -> {
            //取消
            confirmDialog.dismiss();
            seekBar.setProgress(0);
            finish();
        });
        tvToLook.setOnClickListener(v1 -> {
            //去看看
            confirmDialog.dismiss();
        });

        iconClose.setOnClickListener(v1 -> {
            confirmDialog.dismiss();
        });

    }
}
