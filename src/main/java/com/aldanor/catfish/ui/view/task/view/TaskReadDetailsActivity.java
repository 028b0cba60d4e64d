/*
 * Shows one reading task in a web view and pays out once the user has read long enough. A handler
 * runnable moves the progress bar up by one per tick in short bursts. The first burst starts by
 * itself, and each later burst starts when the user touches the page. When progress reaches the
 * task's total time, the presenter is asked for the income. Its answer, in setReadIncome, opens a
 * reward dialog whose button loads the next unfinished task from the list passed in the intent.
 * Leaving early, by the back icon or the back key, first asks for confirmation.
 */
package com.aldanor.catfish.ui.view.task.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.ReadTaskBean;
import com.aldanor.catfish.ui.view.task.contract.ReadTaskDetailsContract;
import com.aldanor.catfish.ui.view.task.model.ReadTaskDetailsModel;
import com.aldanor.catfish.ui.view.task.presenter.ReadTaskDetailsPresenter;
import com.aldanor.catfish.util.MediaPlayerUtils;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.TouchWebView;

import java.util.Iterator;
import java.util.List;

public class TaskReadDetailsActivity extends BaseActivity<ReadTaskDetailsPresenter, ReadTaskDetailsModel> implements
        ReadTaskDetailsContract.View {
    private static final String LOG_TAG = "TaskReadDetailsActivity";

    @Bind(R.id.web_view)
    TouchWebView mWebView;
    @Bind(R.id.tv_task_desc)
    TextView tvTaskDesc;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.seek_bar)
    ProgressBar seekBar;
    /**
     * Ticks counted so far for the current task; it is also the progress bar's value, whose
     * maximum is task_time.
     */
    private int currentProgress = 0;
    /**
     * Set once the current task reaches its full time. It stops the ticks and lets back leave
     * without the confirm dialog; jumpNextTask clears it.
     */
    private boolean isFinish = false;
    private String url;
    private WebSettings webSettings;
    private ReadTaskBean.ReadingEarnTaskListBean bean;
    /**
     * Raised by a touch on the page and cleared by the next tick, which then restarts the burst
     * count.
     */
    private boolean isRead;
    private int task_time;//任务阅读总时长
    private int singleCount; //每份获取进度数
    /**
     * Tasks from the intent, minus every entry that shares the opened task's URL; jumpNextTask
     * picks the next task from it.
     */
    private List<ReadTaskBean.ReadingEarnTaskListBean> list;

    /**
     * Ticks in the current burst plus one; the burst ends when this reaches singleCount.
     */
    private int count = 1;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler();

    /**
     * One tick of the reading timer. It reposts itself until the burst or the task ends, so only
     * one chain of posts should be pending at a time.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (isFinish) {
                mHandler.removeCallbacks(this);
            } else {
                if (isRead) {
                    // Dropping pending posts here keeps a touch from starting a second chain next
                    // to the one already running, and the burst count starts over.
                    mHandler.removeCallbacks(task);
                    count = 1;
                    isRead = !isRead;
                }
                count++;
                currentProgress++;
                seekBar.setProgress(currentProgress);
                // Progress rises by exactly one per tick, so with task_time 120 the income is
                // requested on the 120th tick.
                if (currentProgress == task_time) { //仅当进度得100%时，可以获取奖励
                    isFinish = true;
                    mHandler.removeCallbacks(this);
                    Log.e("*****", "任务已完成");
                    mPresenter.getIncome(bean.getId());
                } else {
                    // With task_time from 10 to 19, singleCount is 1, which count (already 2 here)
                    // never equals, so ticks run without a break until the task ends. Below 10 it
                    // is 0, with the same result.
                    if (count == singleCount) {
                        mHandler.removeCallbacks(this);
                    } else {
                        // Example: task_time 120 gives singleCount 12, interval 2 and 500 ms
                        // between ticks, so a burst is 11 ticks. With task_time 60 or less the
                        // ticks are 1000 ms apart.
                        int interval = Math.max(singleCount / 6, 1);
                        mHandler.postDelayed(this, (1000 / interval));
                    }
                }
            }
        }
    };

    @Override
    public void setReadList(List<ReadTaskBean.ReadingEarnTaskListBean> readingEarnTaskList) {

    }

    /**
     * Receives the reply to getIncome. A positive amount marks the current task finished, so
     * jumpNextTask skips it when it is in the list, and shows the reward; otherwise only a notice
     * is shown.
     */
    @Override
    public void setReadIncome(AdDoubleIncomeBean bean) {
        if (bean.getMoney() > 0) {
            this.bean.setIsFinished(1);
            showSuccessDialog(bean);
        }else {
            ToastUitl.showShort("您已完成此任务");
        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void requestFail(String msg) {
        showShortToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_details_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The back icon leaves at once only when the task is finished; before that, the user must
        // confirm in the undone dialog.
        iconBack.setOnClickListener(view -> {
            if (isFinish) {
                finish();
            } else {
                showUndoneDialog();
            }
        });
        tvTitle.setText("任务说明");
        // The intent must carry the task under "object" and the task list under "task_list"; if
        // either is missing, an exception is thrown on this path.
        Bundle bundle = getIntent().getExtras();
        bean = (ReadTaskBean.ReadingEarnTaskListBean) bundle.getSerializable("object");
        url = bean.getUrlX();
        task_time = bean.getTaskTime();
        tvTaskDesc.setText("任务说明:" + bean.getRuleDesc());
        list = (List<ReadTaskBean.ReadingEarnTaskListBean>) bundle.getSerializable("task_list");
        // Removes through the iterator so the list can change during the loop. Every task with the
        // same URL as the opened one is dropped, not just the first.
        Iterator<ReadTaskBean.ReadingEarnTaskListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ReadTaskBean.ReadingEarnTaskListBean next = iterator.next();
            if (next.getUrlX().equals(url)) {
                iterator.remove();
            }
        }
        // Example: task_time 120 gives singleCount 12 and a bar maximum of 120.
        singleCount = task_time / 10;
        seekBar.setMax(task_time);
        initWebView();
        mWebView.loadUrl(url);
        // The first burst starts one second after opening, with no touch needed.
        mHandler.postDelayed(task, 1000);
        // Each touch posts a tick one second later, and that tick sees isRead and restarts the
        // burst count. After the task is finished, touches only cancel pending ticks.
        mWebView.setWebViewTouchListener(() -> {
            if (isFinish) {
                mHandler.removeCallbacks(task);
            } else {
                isRead = true;
                mHandler.postDelayed(task, 1000);
            }
        });
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the handler is dropped, so none run on a destroyed
        // screen.
        mHandler.removeCallbacks(task);
        mHandler = null;
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first walks back through the page history; only on the first page does it act
            // like the back icon.
            try {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    if (isFinish) {
                        finish();
                    } else {
                        showUndoneDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only back is handled here; volume and the other keys keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Sets up the web view once, from initView. It hides the scroll bars, turns on JavaScript and
     * DOM storage, allows mixed content above Lollipop, and adds handlers for links, certificate
     * errors and downloads.
     */
    private void initWebView() {
        //设置不显示vertical滚动条
        mWebView.setVerticalScrollBarEnabled(false);

        //设置不显示horizontal滚动条
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings = mWebView.getSettings();
        //设置支持Java脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (currentapiVersion > android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);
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
                // 证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Plain web links stay inside this view; other schemes keep the default handling.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        // Downloads are not saved here. The URL is handed to whatever app opens it as a browsable
        // link.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the first task in the list not yet marked finished and restarts timing from zero. A
     * task rewarded after a jump is marked finished in setReadIncome, so repeated calls move
     * through the list in order. When none is left, only a notice is shown.
     */
    private void jumpNextTask() {
        for (ReadTaskBean.ReadingEarnTaskListBean next : list) {
            if (next.getIsFinished() == 0) {
                url = next.getUrlX();
                mWebView.loadUrl(url);
                bean = next;
                task_time = bean.getTaskTime();
                singleCount = task_time / 10;
                seekBar.setMax(task_time);
                tvTaskDesc.setText("任务说明：" + bean.getRuleDesc());
                //重新开始阅读计时
                currentProgress = 0;
                count = 1;
                // Removing pending ticks before posting keeps a single timer chain for the new
                // task.
                mHandler.removeCallbacks(task);
                isFinish = false;
                mHandler.postDelayed(task, 1000);
                return;
            }
        }
        showShortToast("已完成所有的任务");
    }

    /**
     * The dialog is shown before its window gets the custom layout and a transparent background,
     * which replace the default dialog content. The next-task button loads the next task and
     * closes the dialog; the close icon only closes it and leaves the finished screen as it is.
     */
    private void showSuccessDialog(AdDoubleIncomeBean bean) {
        AlertDialog mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        mAlertDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_read_finish_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);
        TextView tvFishMoney = view.findViewById(R.id.tv_fish_money);
        TextView tvNextFishMoney = view.findViewById(R.id.tv_next_fish_money);
        TextView tvNextTask = view.findViewById(R.id.tv_next_task);
        ImageView iconClose = view.findViewById(R.id.icon_close);
        tvFishMoney.setText("+" + bean.getMoney());
        iconClose.setOnClickListener(v -> mAlertDialog.dismiss());
        tvNextTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpNextTask();
                mAlertDialog.dismiss();
            }
        });
        //播放提示音
        if (SPUtils.getSharedSoundBooleanData(BaseApplication.getAppContext(), "is_have_sound")) {
            MediaPlayerUtils.getInstance().modeIndicater(mContext);
        }
    }

    /**
     * Asks before leaving an unfinished task. Cancel resets the bar and closes the screen; the
     * other two buttons only close the dialog, and the ticks keep their state meanwhile. The local
     * tvTitle is the dialog's own view, not the activity field.
     */
    private void showUndoneDialog() {
        AlertDialog mAlertDialog = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.MyDialog).create();
        mAlertDialog.show();
        Window window = mAlertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        mAlertDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_undone_read_task_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvToLook = view.findViewById(R.id.tv_to_look);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView iconClose = view.findViewById(R.id.icon_close);

        tvCancel.setOnClickListener(v -> {
            mAlertDialog.dismiss();
            seekBar.setProgress(0);
            finish();
        });
        tvToLook.setOnClickListener(v -> mAlertDialog.dismiss());
        iconClose.setOnClickListener(v -> mAlertDialog.dismiss());
    }


}
