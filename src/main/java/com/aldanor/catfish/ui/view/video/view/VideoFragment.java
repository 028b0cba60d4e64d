/*
 * Shows one video with its player, a list of related videos and comments, a reading-reward timer
 * and a rewarded ad that doubles the income. onActivityCreated wires everything in a fixed order:
 * the presenter first, because getData, the list adapter and the listeners all read it, then the
 * ad, the views, the listeners, the timer, and last the first data request. The task runnable
 * ticks the circular progress bar on the main-thread handler, and reaching the session goal calls
 * getReadIncome. Its success shows the income dialog and, two seconds later, swaps the progress
 * button for the double icon. Tapping that icon offers the rewarded ad, and closing the ad
 * requests the doubled income, which shows the dialog again and swaps back. The presenter owns the
 * list data and reports changes through the notify methods and updateCpViews.
 */
package com.aldanor.catfish.ui.view.video.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;
import mediation.sdk.rewardvideo.api.RewardedVideoAd;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.basecore.baseapp.BaseApplication;
import com.aldanor.catfish.basecore.basex.BaseRequest;
import com.aldanor.catfish.basecore.basex.RxHelper;
import com.aldanor.catfish.basecore.basex.RxManager;
import com.aldanor.catfish.basecore.basex.RxSchedulers;
import com.aldanor.catfish.basecore.basex.RxSubscriber;
import com.aldanor.catfish.bean.request.CheckReadRequest;
import com.aldanor.catfish.bean.request.ReadIncomeRequest;
import com.aldanor.catfish.bean.response.AdDoubleIncomeBean;
import com.aldanor.catfish.bean.response.CheckReadBean;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.util.MediaPlayerUtils;
import com.aldanor.catfish.util.SPUtils;
import com.aldanor.catfish.util.ToastUitl;
import com.aldanor.catfish.widget.CircleProgressBar;
import com.torvanix.network.mintegral.MintegralTorvaNixRewardedVideoSetting;
import com.torvanix.network.toutiao.TTTorvaNixRewardedVideoSetting;
import com.yilan.sdk.common.BaseApp;
import com.yilan.sdk.common.util.ToastUtil;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.player.PlayerView;
import com.yilan.sdk.player.UserCallback;
import com.yilan.sdk.player.controller.IBusiness;
import com.yilan.sdk.player.entity.PlayData;
import com.yilan.sdk.report.YLReport;
import com.yilan.sdk.ui.comment.CommentListener;
import com.yilan.sdk.ui.comment.CommentManagerHelper;
import com.yilan.sdk.ui.comment.CommentUtil;
import com.yilan.sdk.ui.comment.FragmentUtil;
import com.yilan.sdk.ui.comment.add.AddCommentFragment;
import com.yilan.sdk.ui.comment.detail.CommentDetailFragment;
import com.yilan.sdk.ui.video.normal.VideoPresenter;
import com.yilan.sdk.uibase.ui.adapter.HeaderAndFooterAdapter;
import com.yilan.sdk.uibase.ui.adapter.LoadMoreAdapter;
import com.yilan.sdk.uibase.ui.adapter.LoadMoreView;
import com.yilan.sdk.uibase.ui.widget.CustomDialog;
import com.yilan.sdk.uibase.ui.widget.LoadingView;
import com.yilan.sdk.uibase.ui.widget.TryCatchLinearLayoutManager;
import com.yilan.sdk.user.YLUser;

import java.io.Serializable;
import java.util.List;

import rx.Observable;

public class VideoFragment extends BaseVideoFragment
        implements MultiAdapter.OnItemClickListener, CommentListener, AddCommentFragment.OnDismissListener {

    /**
     * Rebuilt by initVideo, which runs from onActivityCreated and from the cancel button of the
     * double dialog; released in onDestroy.
     */
    private RewardedVideoAd mRewardVideoAd;
    protected VideoPresenter mPresenter;
    private Context mContext;
    private RecyclerView mRecyclerViewRelation;
    private LoadMoreAdapter mAdapter;
    private View mView; //根view
    private TextView mTvTitle;
    private TextView mTvCp;
    private View mInputCommentLayout;
    private PlayerView mPlayerView;
    private ImageView iconCenter;
    private CircleProgressBar circleProgressBar;
    private ImageView iconDouble;
    private RelativeLayout rlButton;
    private LoadingView mRelateLoading;
    /**
     * Set true by each start request (timingListeners, a scroll, an item click, a successful
     * checkRead); the next tick that sees it clears every pending post and resets count, so many
     * starts collapse into one tick chain.
     */
    private boolean isRunning;
    /**
     * Ticks in the current burst; reaching 180 pauses the chain until a new start request arrives.
     */
    private int count = 0;
    /**
     * Main-thread handler shared by task and by the income dialog's delayed dismiss, which is why
     * onDestroy clears all its messages.
     */
    Handler mHandler = new Handler();
    /**
     * Taken from checkRead's answer; once true, any tick stops the chain without counting.
     */
    private boolean finished;
    private AlertDialog dialog;
    private TextView tv_double_money;
    private LoadMoreView mLoadMoreView;
    /**
     * Page url of the current video, set by getData and onNewIntent; checkRead and getReadIncome
     * send nothing while it is empty.
     */
    private String url;

    /**
     * One tick every 83 ms. Example: from sessionCount 0, a burst of 180 ticks takes about 180 ×
     * 83 = 14940 ms and leaves sessionCount at 180; a second burst reaches 360 and claims the
     * reward. sessionCount is static on AppApplication, so progress carries over to another page.
     */
    Runnable task = new Runnable() {
        @Override
        public void run() {
            if (finished) {
                mHandler.removeCallbacks(this);
            } else {
                // A new start was requested while a chain may already be pending: drop every
                // queued post, restart the burst count and clear the flag, so only this run goes
                // on posting.
                if (isRunning) {
                    mHandler.removeCallbacks(task);
                    count = 0;
                    isRunning = !isRunning;
                }
                count++;
                // Only sessionCount drives the progress bar and the reward goal; count only limits
                // the burst length.
                AppApplication.sessionCount++;

                circleProgressBar.update(AppApplication.sessionCount, "");
                // Both counters reset before the request, so a failed income request still starts
                // the next session from zero.
                if (AppApplication.sessionCount == 360) {
                    AppApplication.sessionCount = 0;
                    count = 0;
                    mHandler.removeCallbacks(this);
                    // Only a logged-in user gets income; otherwise the finished session ends with
                    // a login prompt and its progress is gone.
                    if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
                        getReadIncome();
                    } else {
                        ToastUitl.showLong("一键登录，登录有钱赚");
                    }
                } else {
                    // The burst pauses here; a scroll or item click while rlButton shows, or a
                    // checkRead answer, starts the next one.
                    if (count == 180) {
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 83);
                    }
                }
            }
        }
    };
    private String TAG = "VideoFragment";

    public VideoFragment() {
    }

    /**
     * 激励视频各平台设置
     */
    private void addSetting() {
        // The settings must be added before load(), which initVideo calls after this method.
        MintegralTorvaNixRewardedVideoSetting localSetting = new MintegralTorvaNixRewardedVideoSetting();
        mRewardVideoAd.addNetworkSetting(6, localSetting);
        TTTorvaNixRewardedVideoSetting tTSetting = new TTTorvaNixRewardedVideoSetting();
        tTSetting.setRequirePermission(true);
        mRewardVideoAd.addNetworkSetting(15, tTSetting);
    }

    /**
     * 视频详情头布局：标题和提供方
     */
    private View getRelateHeader() {
        // The header becomes position 0 of the wrapped adapter; its title and provider views are
        // kept for updateTitle.
        View mHeader = LayoutInflater.from(getContext()).inflate(R.layout.activity_video_header, null);
        mTvTitle = mHeader.findViewById(R.id.ui_video_title);
        mTvCp = mHeader.findViewById(R.id.ui_video_cp);
        return mHeader;
    }

    private void initListeners() {
        iconDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double icon is only visible after a reading reward, as set by
                // showDialogIncome.
                showDoubleFishMoney();
            }
        });
        mRelateLoading.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                // Retry reloads the whole page data, the same call onActivityCreated makes.
                mPresenter.requestData(true, true);
            }
        });

        mPlayerView.setUserCallback(new UserCallback() {
            @Override
            public boolean event(int type, PlayData data, int extra) {
                // The base class's callback sees every event first, so its handling runs even when
                // this one closes the page.
                if (null != mUserCallback) mUserCallback.event(type, data, extra);
                // 播放器事件 401 时关闭页面
                if (type == 401) {
                    getActivity().finish();
                }
                return false;
            }
        });

        mPlayerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The player is resized to 16:9 from its measured width; for example 1080 px wide
                // gives 1080 × 9 / 16 = 607 px high after integer division.
                int width = mPlayerView.getMeasuredWidth();
                ViewGroup.LayoutParams lp = mPlayerView.getLayoutParams();
                lp.width = width;
                lp.height = lp.width * 9 / 16;
                mPlayerView.setLayoutParams(lp);
                // Removed after the first pass, so later layouts keep the computed size.
                mPlayerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mPlayerView.setRelateListener(new IBusiness.RelateListener() {
            @Override
            public List<PlayData> getRelate() {
                // No presenter means no related list to offer the player.
                return null == mPresenter ? null : mPresenter.getRelatePlayData();
            }

            @Override
            public void play(PlayData playData) {
                // The related video's own MediaInfo from the list carries its page url, which
                // onNewIntent takes; one with the video id only is the fallback.
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.setVideo_id(playData.getVideoId());
                // The whole list is scanned and the last matching video wins.
                for (Object item : mPresenter.getList()) {
                    if (item instanceof MediaInfo
                            && TextUtils.equals(((MediaInfo) item).getVideo_id(), playData.getVideoId())) {
                        mediaInfo = (MediaInfo) item;
                    }
                }
                onNewIntent(mediaInfo);
            }
        });

        mRecyclerViewRelation.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Every attach reports a show, so a video row scrolled out and back in is reported
                // again.
                RecyclerView.ViewHolder holder = mRecyclerViewRelation.getChildViewHolder(view);
                if (holder instanceof InnerViewHolder) {
                    YLReport.instance().reportVideoShow(((InnerViewHolder) holder).mMediaInfo);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {

            }
        });

        mInputCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Commenting needs both a logged-in and a valid user; each failure shows its own
                // message and stops.
                if (!YLUser.getInstance().isLogin()) {
                    ToastUtil.show(BaseApp.get(), R.string.yl_comment_must_login);
                    return;
                }
                if (!YLUser.getInstance().isValid()) {
                    ToastUtil.show(BaseApp.get(), R.string.yl_like_comment_phone);
                    return;
                }

                // This fragment listens for the dismiss, so onDismiss can insert the new comment
                // into the list.
                AddCommentFragment fragment =
                        AddCommentFragment.newInstance(mPresenter.getMediaInfo().getVideo_id());
                fragment.setOnDismissListener(VideoFragment.this);
                fragment.show(getFragmentManager(), AddCommentFragment.class.getSimpleName());
            }
        });

        mAdapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public boolean hasMoreData() {
                return mPresenter.hasMoreData();
            }

            @Override
            public void load(int type) {
                // Maps the adapter's load state to the footer: 1 loading, 2 no more data, 3
                // hidden; other values change nothing.
                switch (type) {
                    case 1:
                        mLoadMoreView.show(LoadMoreView.Type.LOADING);
                        break;
                    case 2:
                        mLoadMoreView.show(LoadMoreView.Type.NODATA);
                        break;
                    case 3:
                        mLoadMoreView.dismiss();
                        break;
                }
            }

            @Override
            public void onLoadMoreRequested() {
                // The presenter fetches the next comment page and reports back through the notify
                // methods.
                mPresenter.requestCommentList();
            }

            @Override
            public boolean noData() {
                // Always false, so the adapter is never told the list is empty.
                return false;
            }
        });
    }

    /**
     * 视频列表
     */
    private void initRelationRecycler() {
        mRelateLoading = mView.findViewById(R.id.ui_relate_loading);
        mRecyclerViewRelation = mView.findViewById(R.id.ui_recycler_relation);
        TryCatchLinearLayoutManager layoutManager = new TryCatchLinearLayoutManager(getContext());
        mRecyclerViewRelation.setLayoutManager(layoutManager);
        mRecyclerViewRelation.setHasFixedSize(true);
        MultiAdapter adapter = new MultiAdapter();
        adapter.register(new MediaDetailViewHolder());
        adapter.register(new RelateAdViewHolder());
        CommentViewHolder viewHolder = new CommentViewHolder();
        viewHolder.setCommentListener(this);
        adapter.register(viewHolder);
        adapter.register(new NoCommentViewHolder());
        // The adapter shares the presenter's list object, so presenter changes appear once a
        // notify method runs.
        adapter.set(mPresenter.getList());
        adapter.setOnItemClickListener(this);
        // Wrapping order is items, then header, then load-more footer; the header takes position
        // 0, so item indexes are one higher in mAdapter, as notifyDataDel allows for.
        HeaderAndFooterAdapter footerAdapter = new HeaderAndFooterAdapter(adapter);
        footerAdapter.addHeaderView(getRelateHeader());
        mLoadMoreView = new LoadMoreView(getContext());
        mAdapter = new LoadMoreAdapter(footerAdapter, mLoadMoreView);
        mAdapter.setPreLoadNum(2);
        mRecyclerViewRelation.setAdapter(mAdapter);
    }

    /**
     * 初始化并加载激励视频广告
     */
    private void initVideo() {
        // The old ad is released first, so at most one instance stays alive across repeated calls.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
        mRewardVideoAd = new RewardedVideoAd(getActivity(), "YOUR_PLACEMENT_ID");

        String openId =
                SPUtils.getSharedStringData(BaseApplication.getAppContext(), "openId");
        // The openId saved in preferences is handed to the ad as user data; the second value is
        // empty.
        mRewardVideoAd.setUserData(openId, "");
        addSetting();

        mRewardVideoAd.setCallback(new RewardedVideoCallback() {
            @Override
            public void onReward(AdSourceInfo adInfo) {
                Log.i(TAG, "onReward");
            }

            @Override
            public void onRewardedVideoAdClosed(AdSourceInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdClosed ");
                // Closing the ad requests the doubled income whether or not onReward fired; the
                // null check covers a close before initViews, which runs after initVideo.
                if (iconDouble != null && rlButton != null) {
                    iconDouble.setVisibility(View.GONE);
                    rlButton.setVisibility(View.VISIBLE);
                    getDoubleAdIncome();
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + error.describe());
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdPlayClicked(AdSourceInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked");
            }

            @Override
            public void onRewardedVideoAdPlayEnd(AdSourceInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError error, AdSourceInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + error.describe());
            }

            @Override
            public void onRewardedVideoAdPlayStart(AdSourceInfo adInfo) {
                Log.i(TAG, "onRewardedVideoAdPlayStart");
            }
        });
        // Loading starts at once, so the ad is usually ready by the time the double dialog is
        // tapped.
        mRewardVideoAd.load();
    }

    /**
     * 视频元素
     */
    private void initViews() {
        mPlayerView = mView.findViewById(R.id.ui_player);
        mInputCommentLayout = mView.findViewById(R.id.layout_add_comment);
        rlButton = mView.findViewById(R.id.rl_button);
        iconCenter = mView.findViewById(R.id.icon_center);
        circleProgressBar = mView.findViewById(R.id.circleProgressBar);
        iconDouble = mView.findViewById(R.id.icon_double);
        CommentUtil.check(mInputCommentLayout, View.GONE);
        // Needs mView and mPresenter, and must run before initListeners, which uses
        // mRelateLoading, mRecyclerViewRelation and mAdapter set here.
        initRelationRecycler();
    }

    public static VideoFragment newInstance() {
        return new VideoFragment();
    }

    /**
     * 删除评论
     *
     * @param commentEntity 评论实体类
     */
    private void showDelDialog(final VideoCommentEntity commentEntity) {
        // Only the positive button deletes; the presenter does the deletion with the chosen
        // comment.
        new CustomDialog(mContext).setTitle(mContext.getString(R.string.yl_del_comment))
                .setMessage(null)
                .setOk(mContext.getString(R.string.yl_ok))
                .setCancel(mContext.getString(R.string.yl_cancel))
                .setListener(new CustomDialog.Listener() {
                    @Override
                    public void onNegative(DialogInterface dialog) {
                        if (null != dialog) dialog.cancel();
                    }

                    @Override
                    public void onPositive(DialogInterface dialog) {
                        dialog.cancel();
                        mPresenter.delComment(commentEntity);
                    }
                }).show();
    }

    /**
     * 显示赚币弹窗
     */
    private void showDialogIncome(ReadIncomeBean readIncomeBean,
                                  AdDoubleIncomeBean adDoubleIncomeBean) {
        // Exactly one bean is expected to be non-null: a null adDoubleIncomeBean means a reading
        // reward, otherwise a doubled reward.
        dialog = new AlertDialog.Builder(mContext, R.style.dialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        // Unlike the double dialog, this one can also be closed by a touch outside it.
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_rewards_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);

        TextView tvRewardMoney = view.findViewById(R.id.tv_reward_money);
        TextView tvTitle = view.findViewById(R.id.tv_title);

        if (adDoubleIncomeBean == null) {
            tvTitle.setText("阅读奖励");
            tvRewardMoney.setText("+" + readIncomeBean.getMoney());
        } else {
            tvTitle.setText("翻倍奖励");
            tvRewardMoney.setText("+" + adDoubleIncomeBean.getMoney());
        }

        // After 2 s the dialog closes and the controls swap, whether or not the user already
        // dismissed it.
        mHandler.postDelayed(() -> {
            dialog.dismiss();
            if (rlButton != null && iconCenter != null && iconDouble != null) {
                // After a reading reward the double icon replaces the progress button; after a
                // doubled reward the progress button returns, so the next session can start.
                if (adDoubleIncomeBean == null) {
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

        // The sound plays only when the sound preference is set.
        if (SPUtils.getSharedSoundBooleanData(BaseApplication.getAppContext(), "is_have_sound")) {
            MediaPlayerUtils.getInstance().modeIndicater(mContext);
        }
    }

    /**
     * 显示翻倍
     */
    private void showDoubleFishMoney() {
        // A local dialog, separate from the dialog field used by showDialogIncome.
        AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.MyDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWindowAnimations(R.style.animation_translucent_zoom);
        // It cannot be dismissed by an outside touch; only cancel or a shown ad closes it.
        dialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_double_reward_layout, null);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        window.setContentView(view);

        TextView tvCancel = view.findViewById(R.id.tv_cancle);
        tv_double_money = view.findViewById(R.id.tv_double_money);
        tvCancel.setOnClickListener(v -> {
            // The released ad is replaced by a new one for the next tap on the double button.
            mRewardVideoAd.destroy();
            initVideo();
            dialog.dismiss();
        });

        tv_double_money.setText("立即翻倍");
        tv_double_money.setEnabled(true);
        tv_double_money.setOnClickListener(v -> {
            // When the ad is not ready yet, another load starts and the dialog stays open so the
            // user can tap again.
            if (mRewardVideoAd.isReady()) {
                mRewardVideoAd.show();
                dialog.dismiss();
            } else {
                mRewardVideoAd.load();
            }

        });
    }

    /**
     * 监听页面停留时长
     */
    private void timingListeners() {
        // A logged-in user waits for the server check, which starts the ticks only if this page
        // still pays; a guest starts ticking after 1 s and ends with a login prompt.
        if (SPUtils.getSharedBooleanData(BaseApplication.getAppContext(), "is_login")) {
            checkRead();
        } else {
            isRunning = true;
            mHandler.postDelayed(task, 1000);
        }

        mRecyclerViewRelation.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only while the progress button shows, which is reading mode rather than double
                // mode; each scroll event posts a start, and isRunning collapses them into one
                // chain.
                if (rlButton.getVisibility() == View.VISIBLE) {
                    isRunning = true;
                    mHandler.postDelayed(task, 1000);
                }
            }
        });
    }

    /**
     * 刷新视频内容：标题、底部cp
     *
     * @param info 视频详情数据实体类
     */
    private void updateTitle(MediaInfo info) {
        // A null info keeps the current title and provider.
        if (null == info) return;
        mTvTitle.setText(TextUtils.isEmpty(info.getTitle()) ? "" : info.getTitle());
        if (info.getProvider() != null) {
            mTvCp.setVisibility(View.VISIBLE);
            // With a provider the line shows even when its name is empty; without one it is
            // hidden.
            mTvCp.setText(TextUtils.isEmpty(info.getProvider().getName()) ? "" : info.getProvider().getName());
        } else {
            mTvCp.setText("");
            mTvCp.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean canBack() {
        // Back is allowed only when the comment fragments and the player both allow it.
        if (!CommentManagerHelper.canBack(getFragmentManager())) return false;
        return mPlayerView != null && mPlayerView.canBack();
    }

    /**
     * 检查阅读奖励状态，未达上限时开始计时
     */
    public void checkRead() {
        // An empty url sends no request, so a logged-in user's timer never starts on this page.
        if (!TextUtils.isEmpty(url)) {
            CheckReadRequest checkReadRequest = new CheckReadRequest();
            checkReadRequest.setType(2);
            checkReadRequest.setUrl(url);
            // The request runs on the io scheduler and delivers on the main thread through
            // handleResult, so _onNext may touch views.
            Observable observable = Api.createApi(ApiService.class).checkRead(
                    checkReadRequest)
                    .compose(RxSchedulers.io_main())
                    .compose(RxHelper.getInstance(mContext).handleResult());
            RxManager manager = new RxManager();
            manager.add(observable.subscribe(new RxSubscriber<CheckReadBean>() {
                @Override
                protected void _onError(String message) {
                    ToastUitl.showShort(message);
                }

                @Override
                protected void _onNext(CheckReadBean checkReadBean) {
                    finished = checkReadBean.isFinished();

                    // At the limit the bar resets, the icon changes and ticks stop; otherwise
                    // ticking restarts with the running icon.
                    if (finished) {
                        circleProgressBar.update(0, "");
                        iconCenter.setImageResource(R.mipmap.details_icon_2);
                        mHandler.removeCallbacks(task);
                        ToastUitl.showLong("本篇文章奖励已达上限");
                    } else {
                        // Removing pending posts first keeps a second chain from starting beside
                        // one that is already queued.
                        mHandler.removeCallbacks(task);
                        mHandler.postDelayed(task, 1000);
                        iconCenter.setImageResource(R.mipmap.details_icon_1);
                    }
                }
            }));
        }
    }

    public int dip2px(float dpValue) {
        // Rounds to the nearest pixel; for example 10 dp at density 3.0 gives 10 × 3.0 + 0.5 =
        // 30.5, cast to 30.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public ViewGroup getBannerView() {
        return mView.findViewById(R.id.ui_banner);
    }

    /**
     * Only a MediaInfo under the "data" key is used; anything else leaves url empty and the
     * presenter without media info.
     */
    protected void getData(Bundle mBundle) {
        if (null == mBundle) return;
        Serializable data = mBundle.getSerializable("data");
        if (null == data || !(data instanceof MediaInfo)) return;
        MediaInfo mediaInfo = (MediaInfo) data;
        url = mediaInfo.getH5_url();
        mPresenter.setMediaInfo(mediaInfo);
    }

    /**
     * 广告收益翻倍
     */
    @SuppressLint("NewApi")
    public void getDoubleAdIncome() {
        // The doubled-income call carries no payload of its own.
        BaseRequest noDataRequest = new BaseRequest();
        Observable observable = Api.createApi(ApiService.class).adClickIncome(
                noDataRequest)
                .compose(RxSchedulers.io_main())
                .compose(RxHelper.getInstance(mContext).handleResult());
        RxManager manager = new RxManager();
        manager.add(observable.subscribe(new RxSubscriber<AdDoubleIncomeBean>() {
            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
            }

            @Override
            protected void _onNext(AdDoubleIncomeBean adDoubleIncomeBean) {
                // A null first argument selects the doubled-reward branch of the dialog.
                showDialogIncome(null, adDoubleIncomeBean);
            }
        }));
    }

    /**
     * 获取赚币奖励
     */
    public void getReadIncome() {
        if (!TextUtils.isEmpty(url)) {
            ReadIncomeRequest readIncomeRequest = new ReadIncomeRequest();
            readIncomeRequest.setUrl(url);
            // Type 2 matches the type sent by checkRead for the same url.
            readIncomeRequest.setType(2);
            Observable observable = Api.createApi(ApiService.class).readIncome(
                    readIncomeRequest)
                    .compose(RxSchedulers.io_main())
                    .compose(RxHelper.getInstance(mContext).handleResult());
            RxManager manager = new RxManager();
            manager.add(observable.subscribe(new RxSubscriber<ReadIncomeBean>() {
                @Override
                protected void _onError(String message) {
                    ToastUitl.showShort(message);
                }

                @Override
                protected void _onNext(ReadIncomeBean readIncomeBean) {
                    showDialogIncome(readIncomeBean, null);

                    // The progress button is still visible here because showDialogIncome's swap
                    // waits 2 s; the bar is zeroed and ticks stop until the next start.
                    if (rlButton.getVisibility() == View.VISIBLE) {
                        mHandler.removeCallbacks(task);
                        circleProgressBar.update(0, "");
                        iconCenter.setImageResource(R.mipmap.details_icon_2);
                    }
                }
            }));
        }
    }

    @Override
    public void notifyDataDel(int position, VideoCommentEntity commentEntity) {
        // Adds one for the header at position 0 of the wrapped adapter.
        mAdapter.notifyItemRemoved(position + 1);
    }

    @Override
    public void notifyDataSetChanged() {
        // Any data change also hides the loading or error view.
        mRelateLoading.dismiss();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(final int position) {
        // RecyclerView throws if notified during a layout pass, so in that case the notify is
        // posted to run after it; the position is passed unchanged.
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemInserted(position);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemInserted(position);
                }
            });
        }
    }

    @Override
    public void notifyItemChange(final int start, final int itemCount) {
        if (!mRecyclerViewRelation.isComputingLayout()) {
            mAdapter.notifyItemRangeInserted(start, itemCount);
        } else {
            mRecyclerViewRelation.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyItemRangeInserted(start, itemCount);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: mContext and mPresenter must exist before getData, the ad setup and the
        // views, and url from getData must be set before timingListeners runs checkRead.
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        mPresenter = new VideoPresenter(getContext(), this);
        mPresenter.onCreate();
        getData(getArguments());
        initVideo();
        initViews();
        initListeners();
        timingListeners();
        mPresenter.requestData(true, true);
    }

    @Override
    public void onAllReply(VideoCommentEntity commentEntity, int position) {
        // The reply detail opens inside this fragment's own layout_detail container.
        FragmentUtil.add(R.id.layout_detail, getChildFragmentManager(), CommentDetailFragment.newInstance(commentEntity));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is kept for findViewById in initViews and getBannerView, which run later.
        mView = inflater.inflate(R.layout.fragment_video_layout, container, false);
        return mView;
    }

    @Override
    public void onDel(VideoCommentEntity commentEntity, int position) {
        showDelDialog(commentEntity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPlayerView != null) mPlayerView.release();
        // Null checks cover a destroy before onActivityCreated has run.
        if (mPresenter != null) mPresenter.onDestroy();
        // Ticks and the income dialog's delayed swap stop with the page, and the rewarded ad is
        // released.
        mHandler.removeCallbacksAndMessages(null);
        if (mRewardVideoAd != null) mRewardVideoAd.destroy();
    }

    @Override
    public void onDismiss(int type, VideoCommentEntity cmt, VideoCommentEntity reply) {
        // A dismiss without a new reply changes nothing.
        if (null == reply) return;
        // A reply to a listed comment is appended to it and its count goes up by one; otherwise
        // the reply is a new top-level comment, and the empty-comment row is cleared before
        // inserting at the presenter's comment position.
        if (null != cmt && mPresenter.getList().contains(cmt)) {
            cmt.getReply().add(reply);
            cmt.setReply_num(cmt.getReply_num() + 1);
            notifyDataSetChanged();
        } else {
            mPresenter.clearEmptyComment();
            mPresenter.getList().add(mPresenter.getCommentPosition(), reply);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int postion) {
        // The empty-comment row shares InnerViewHolder but holds no video.
        if (viewHolder instanceof InnerViewHolder && null != ((InnerViewHolder) viewHolder).mMediaInfo) {
            onNewIntent(((InnerViewHolder) viewHolder).mMediaInfo);
        }

        // Any item click also restarts the reading timer while the progress button shows.
        if (rlButton.getVisibility() == View.VISIBLE) {
            isRunning = true;
            mHandler.postDelayed(task, 1000);
        }
    }

    @Override
    public void onLike(VideoCommentEntity commentEntity, int position) {
        // Liking needs a logged-in user; the presenter does the rest.
        if (!YLUser.getInstance().isLogin()) {
            ToastUtil.show(mContext, R.string.yl_like_comment_must_login);
            return;
        }
        mPresenter.likeComment(commentEntity, position);
    }

    @Override
    protected void onNewIntent(MediaInfo mediaInfo) {
        // Ignored before onActivityCreated creates the presenter; otherwise url moves to the new
        // page for later reward requests, while the tick counters carry on unchanged.
        if (mPresenter == null) return;
        url = mediaInfo.getH5_url();
        mPresenter.setMediaInfo(mediaInfo);
        mPresenter.requestData(true, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mPlayerView) mPlayerView.pause();
    }

    @Override
    public void onReply(VideoCommentEntity commentEntity, int position) {
        if (!YLUser.getInstance().isLogin()) {
            ToastUtil.show(mContext, R.string.yl_comment_must_login);
            return;
        }
        // Replies use the child fragment manager, while the comment bar uses getFragmentManager.
        AddCommentFragment fragment = AddCommentFragment.newInstance(commentEntity);
        fragment.setOnDismissListener(this);
        fragment.show(getChildFragmentManager(), AddCommentFragment.class.getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mPlayerView) mPlayerView.resume();
    }

    @Override
    public void showError(LoadingView.Type type) {
        // The loading view shows the given error or loading state until notifyDataSetChanged hides
        // it.
        mRelateLoading.show(type);
    }

    @Override
    public void updateCpViews(MediaInfo info) {
        // If the list moves, the scroll listener from timingListeners fires and may restart the
        // reading timer.
        mRecyclerViewRelation.scrollBy(0, 1000);
        updateTitle(info);
        mPlayerView.play(info);
    }
}
