/*
 * Exercises the video playback screen opened through YiLanVideoActivity.start, with media and
 * comments fetched from YLServer so each test sees the same items as the video list.
 * AppApplication.sessionCount is the watch-time counter. setUp zeroes it because it is static and
 * would carry over between tests, and the tests advance the main looper to make it grow, stop, or
 * go back to zero after a reward. open() builds the activity from the intent that start() produced
 * and waits for the comment position, so row() indexes into a list that already holds the header
 * and the related section. The comment, reply, like and delete steps go through the input
 * fragments and the comment rows, and their results are checked against the presenter's list.
 */
package com.aldanor.catfish.ui.view.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.YLServer;
import com.yilan.sdk.player.PlayerView;
import com.yilan.sdk.player.controller.IBusiness;
import com.yilan.sdk.ui.ad.entity.AdEntity;
import com.yilan.sdk.ui.comment.detail.CommentDetailFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频播放页，按应用打开它的方式（YiLanVideoActivity.start）打开 [V2–V7]
 */
@RunWith(RobolectricTestRunner.class)
public class YiLanVideoActivityTest {
    private YiLanVideoActivity mActivity;
    private VideoFragment mFragment;
    private RecyclerView mList;

    @Before
    public void setUp() {
        // Resets the static counter so one test's watch time cannot count toward another's.
        AppApplication.sessionCount = 0;
    }

    /** 频道 channelId 的第 index 条视频，与视频页条目里的一样 */
    private static MediaInfo media(String channelId, int index) throws Exception {
        // The subscriber may be called later, so the list is final and the method waits until it
        // is filled.
        final List<MediaInfo> medias = new ArrayList<>();
        YLServer.getMedias(channelId, new NSubscriber<List<MediaInfo>>() {
            @Override
            public void onNext(List<MediaInfo> data) {
                medias.addAll(data);
            }
        });
        AppTestSupport.waitFor(() -> !medias.isEmpty());
        return medias.get(index);
    }

    private void open(MediaInfo info) throws Exception {
        // A plain activity acts as the caller so start() runs as it does in the app; the intent it
        // starts then builds the video screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YiLanVideoActivity.start(from, info);
        mActivity = Robolectric.buildActivity(YiLanVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The video fragment is looked up by its container id, layout_root.
        mFragment = (VideoFragment) mActivity.getSupportFragmentManager().findFragmentById(R.id.layout_root);
        mList = mActivity.findViewById(R.id.ui_recycler_relation);
        // 相关视频到了才有评论位置；在它之前上拉加载可能已先放进一页评论
        AppTestSupport.waitFor(() -> mFragment.mPresenter.getCommentPosition() > 0);
    }

    /** 列表第 index 项（表头之后，-1 为表头）的 ViewHolder，先滚到它 */
    private RecyclerView.ViewHolder row(int index) throws Exception {
        // The adapter position is index + 1 because position 0 is the header, so row(-1) is the
        // header.
        mList.scrollToPosition(index + 1);
        AppTestSupport.waitFor(() -> mList.findViewHolderForAdapterPosition(index + 1) != null);
        return mList.findViewHolderForAdapterPosition(index + 1);
    }

    private void write(FragmentManager manager, String text) throws Exception {
        // The input fragment shows up asynchronously; its view's first child is the text box and
        // its second child is the send button.
        AppTestSupport.waitFor(() -> manager.findFragmentByTag("AddCommentFragment") != null);
        ViewGroup input = (ViewGroup) manager.findFragmentByTag("AddCommentFragment").getView();
        ((EditText) input.getChildAt(0)).setText(text);
        input.getChildAt(1).performClick();
        // A short idle lets the submitted text reach the list.
        AppTestSupport.idle(100);
    }

    /** 看满 360 跳：每段最多 180 跳，段间划一下列表续上 */
    private void watch() {
        // Sixteen seconds covers one capped segment, after which the counter must stand at exactly
        // 180.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(180, AppApplication.sessionCount);
        // Scrolling the list re-arms the timer for a second segment, for 360 in total.
        mList.scrollBy(0, -50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
    }

    @Test
    public void videoWithoutIdShowsToastAndCloses() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A MediaInfo with no video id makes the screen show a toast and finish during setup.
        YiLanVideoActivity.start(from, new MediaInfo());
        YiLanVideoActivity activity = Robolectric.buildActivity(YiLanVideoActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("视频信息不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playsWithRelatedVideosAndAds() throws Exception {
        open(media("1", 0));
        TextView title = row(-1).itemView.findViewById(R.id.ui_video_title);
        TextView cp = row(-1).itemView.findViewById(R.id.ui_video_cp);
        assertEquals("三分钟学会手冲咖啡", title.getText().toString());
        assertEquals(View.VISIBLE, cp.getVisibility());
        assertEquals("生活家", cp.getText().toString());
        View player = mActivity.findViewById(R.id.ui_player);
        // The player's height is 9/16 of its width with integer division, e.g. a width of 1080
        // gives 607.
        assertEquals(player.getWidth() * 9 / 16, player.getHeight());

        // 相关视频三条，第二条后是广告；点广告打开落地页
        InnerViewHolder video = (InnerViewHolder) row(1);
        assertEquals("家里的绿萝怎么养更茂盛", video.mMediaTitleTv.getText().toString());
        // Row 2, right after the second related video, is the ad holder.
        RelateAdViewHolder.InnerViewHolder ad = (RelateAdViewHolder.InnerViewHolder) row(2);
        assertEquals("广告 · 读资讯赚零钱", ad.mTvAdTitle.getText().toString());
        ad.itemView.performClick();
        Intent landing = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, landing.getAction());
        // The ad click opens the landing page, whose URL ends with the activity path.
        assertTrue(landing.getDataString().endsWith("h5/activity?id=1"));

        // 点相关视频换成播放它
        video.itemView.performClick();
        // Clicking a related video swaps the header title once the new media loads.
        AppTestSupport.waitFor(() -> "家里的绿萝怎么养更茂盛".equals(title.getText().toString()));
        // After the swap, position 2 of the presenter's list is still the ad.
        assertTrue(mFragment.mPresenter.getList().get(2) instanceof AdEntity);
    }

    @Test
    public void commentsListAddLikeReplyDeleteAndLoadMore() throws Exception {
        MediaInfo info = media("2", 0);
        // Eleven comments from others are added before opening so that the first page and the next
        // together hold all of them.
        for (int i = 0; i < 11; i++) {
            YLServer.getComments(info.getVideo_id()).add(new VideoCommentEntity("other" + i, "网友" + i, "评论" + i));
        }
        open(info);
        int first = mFragment.mPresenter.getCommentPosition();
        CommentViewHolder.InnerViewHolder other = (CommentViewHolder.InnerViewHolder) row(first);
        assertEquals("评论0", ((TextView) other.itemView.findViewById(R.id.tv_comment)).getText().toString());
        // Someone else's comment hides the delete button.
        assertEquals(View.GONE, other.itemView.findViewById(R.id.btn_del).getVisibility());

        // 滚到底加载下一页：11 条全部在列表里
        row(mFragment.mPresenter.getList().size() - 1);
        AppTestSupport.waitFor(() -> mFragment.mPresenter.getList().size() == first + 11);

        // 写评论：排在评论第一条，自己的评论可删
        mActivity.findViewById(R.id.layout_add_comment).performClick();
        write(mActivity.getSupportFragmentManager(), "拍得真好");
        // The new comment lands at the comment position, ahead of the others.
        View mine = row(first).itemView;
        assertEquals("拍得真好", ((TextView) mine.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_del).getVisibility());

        mine.findViewById(R.id.layout_like).performClick();
        AppTestSupport.idle(100);
        // One like on the new comment shows a count of 1.
        assertEquals("1", ((TextView) row(first).itemView.findViewById(R.id.tv_like)).getText().toString());

        row(first).itemView.findViewById(R.id.btn_reply).performClick();
        // The reply input lives in the fragment's child manager, while the add-comment input lives
        // in the activity's manager.
        write(mFragment.getChildFragmentManager(), "谢谢");
        TextView reply = row(first).itemView.findViewById(R.id.tv_reply_1);
        assertEquals(View.VISIBLE, reply.getVisibility());
        // The reply line ends with a colon and the reply text.
        assertTrue(reply.getText().toString().endsWith(": 谢谢"));

        row(first).itemView.findViewById(R.id.btn_del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete removes the new comment, so the size is back to first + 11 and the
        // first comment is the earliest other one again.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(100);
        assertEquals(first + 11, mFragment.mPresenter.getList().size());
        assertEquals("评论0", ((VideoCommentEntity) mFragment.mPresenter.getList().get(first)).getContent());
    }

    @Test
    public void watchTimeRewardAndLoggedOutToast() throws Exception {
        // 未登录看满只提示登录
        open(media("3", 1));
        watch();
        // Logged out, only the login toast appears and no dialog is shown.
        assertTrue(ShadowToast.showedToast("一键登录，登录有钱赚"));
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        AppTestSupport.login(RuntimeEnvironment.getApplication(), "13800000081");
        open(media("3", 0));
        AppTestSupport.idle(300);   // checkRead 的结果
        watch();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("阅读奖励", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+20", ((TextView) dialog.findViewById(R.id.tv_reward_money)).getText().toString());
        // Two seconds after the reward dialog, the button row is hidden and the double icon is
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, mActivity.findViewById(R.id.rl_button).getVisibility());
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.icon_double).getVisibility());
        // The counter is back to zero after the reward.
        assertEquals(0, AppApplication.sessionCount);
    }

    @Test
    public void doubleRewardThroughRewardedVideo() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), "13800000082");
        open(media("1", 1));
        AppTestSupport.idle(300);
        watch();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        mActivity.findViewById(R.id.icon_double).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView go = ask.findViewById(R.id.tv_double_money);
        assertEquals("立即翻倍", go.getText().toString());
        // 广告还没好时点一下只是再加载，对话框留着
        AppTestSupport.waitFor(() -> {
            // Clicks only while the ask dialog is up; each click retries loading until a new
            // dialog replaces the ask dialog.
            if (ask.isShowing()) go.performClick();
            return ShadowDialog.getLatestDialog() != ask;
        });
        // Waits past any dialog without a title until the income dialog appears.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog income = ShadowDialog.getLatestDialog();
        assertEquals("翻倍奖励", ((TextView) income.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+20", ((TextView) income.findViewById(R.id.tv_reward_money)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After doubling, the button row comes back and the double icon is hidden.
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.rl_button).getVisibility());
        assertEquals(View.GONE, mActivity.findViewById(R.id.icon_double).getVisibility());
    }

    @Test
    public void allRepliesThenBack() throws Exception {
        MediaInfo info = media("2", 1);
        VideoCommentEntity comment = new VideoCommentEntity("other", "网友", "好看");
        for (int i = 0; i < 3; i++) {
            comment.getReply().add(new VideoCommentEntity("r" + i, "路人" + i, "同感" + i));
        }
        // Three replies with reply_num set to 3 make the row offer the view-all link.
        comment.setReply_num(3);
        YLServer.getComments(info.getVideo_id()).add(comment);
        open(info);
        TextView all = row(mFragment.mPresenter.getCommentPosition()).itemView.findViewById(R.id.tv_all_reply);
        assertEquals("查看全部3条回复", all.getText().toString());
        all.performClick();
        AppTestSupport.idle(100);
        // The reply detail opens in layout_detail, inside the fragment's child manager.
        assertTrue(mFragment.getChildFragmentManager().findFragmentById(R.id.layout_detail) instanceof CommentDetailFragment);

        // 返回先关回复页，再关播放页
        mActivity.onBackPressed();
        AppTestSupport.idle(100);
        // The first back press only removed the detail fragment; the activity stays open.
        assertEquals(null, mFragment.getChildFragmentManager().findFragmentById(R.id.layout_detail));
        assertFalse(mActivity.isFinishing());
        mActivity.onBackPressed();
        assertTrue(mActivity.isFinishing());
    }

    /** 离开播放页后计时停下 */
    @Test
    public void leavingStopsTheTimer() throws Exception {
        open(media("2", 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppApplication.sessionCount > 0);
        // Removing the fragment right away must stop the counter.
        mActivity.getSupportFragmentManager().beginTransaction().remove(mFragment).commitNow();
        int stopped = AppApplication.sessionCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds leave the stopped count unchanged.
        assertEquals(stopped, AppApplication.sessionCount);
    }

    /** 点“暂无评论”这一行也像点其他行一样续上计时 */
    @Test
    public void tappingTheEmptyCommentRowRestartsTheTimer() throws Exception {
        open(media("3", 2));
        // The last item is the empty-comment row.
        int last = mFragment.mPresenter.getList().size() - 1;
        row(last);
        // Sixteen seconds lets the segment run out, so the counter has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        int stopped = AppApplication.sessionCount;
        // last + 1 turns the item index into an adapter position past the header.
        mList.findViewHolderForAdapterPosition(last + 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppApplication.sessionCount > stopped);
    }

    /** 复用的评论行换绑到没有回复列表的评论时，不留上一条的回复 */
    @Test
    public void recycledCommentRowDropsOldReplies() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommentViewHolder binder = new CommentViewHolder();
        // The binder is used directly, with no list, and inflates into a bare FrameLayout.
        CommentViewHolder.InnerViewHolder holder = binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity), 0);
        VideoCommentEntity replied = new VideoCommentEntity("a", "网友", "好看");
        replied.getReply().add(new VideoCommentEntity("b", "路人", "同感"));
        replied.setReply_num(1);
        binder.onBindViewHolder(holder, 0, replied);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.tv_reply_1).getVisibility());
        binder.onBindViewHolder(holder, 1, new VideoCommentEntity("c", "网友", "不错"));
        // Rebinding the same holder to a comment without replies must hide the reply line.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.tv_reply_1).getVisibility());
    }

    /** 播放器换到相关视频后，看满仍领阅读奖励 */
    @Test
    public void relatedVideoFromThePlayerStillPays() throws Exception {
        AppTestSupport.login(RuntimeEnvironment.getApplication(), "13800000083");
        open(media("2", 2));
        AppTestSupport.idle(300);   // checkRead 的结果
        // The player's relate listener is private, so reflection reads it from the player view.
        Field field = PlayerView.class.getDeclaredField("mRelateListener");
        field.setAccessible(true);
        IBusiness.RelateListener relate = (IBusiness.RelateListener) field.get(mActivity.findViewById(R.id.ui_player));
        relate.play(relate.getRelate().get(0));
        // Presetting the counter to 350 leaves 10 ticks before the 360 mark, so three seconds are
        // enough to reach the reward.
        AppApplication.sessionCount = 350;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("阅读奖励", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
