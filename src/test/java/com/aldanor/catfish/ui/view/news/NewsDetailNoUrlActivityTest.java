/*
 * Robolectric tests of the news detail screen. article fetches one page of a channel's news from
 * the test API, keeps it in batch, and builds the intent the list screen would send, optionally
 * carrying the whole batch. Tests drive the WebView's client callbacks and JavaScript result
 * callback directly through the shadow. They set AppApplication.activeCount near the reward
 * threshold and inspect dialogs, popups placed on the content view, WeChat requests, HTTP log
 * lines and started activities. Each article call overwrites batch, so tests read it after their
 * last open.
 */
package com.aldanor.catfish.ui.view.news;

import static com.aldanor.catfish.AppTestSupport.login;
import static com.aldanor.catfish.AppTestSupport.waitFor;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.layout;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.rowTitle;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.sdk.api.AdSdkTestSupport;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.api.Api;
import com.aldanor.catfish.api.ApiService;
import com.aldanor.catfish.api.ApiServiceKey;
import com.aldanor.catfish.bean.request.NewsListRequest;
import com.aldanor.catfish.bean.response.AdPageInfoBean;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.pop.ReadTaskDialog;
import com.aldanor.catfish.pop.ShareDialog;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.ui.view.login.FakeWeChat;
import com.aldanor.catfish.ui.view.news.view.NewsDetailNoUrlActivity;
import com.aldanor.catfish.util.Density;
import com.aldanor.catfish.util.SPUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.torvanix.banner.api.TorvaNixBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailNoUrlActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Last page fetched by article; tests compare titles and URLs against it.
     */
    private List<NewsBean> batch;

    /** 与 NewsFragment 点新闻时一样：url、标题、频道和这一批新闻（withList 为 false 时不带这一批） */
    private Intent article(int channelId, boolean withList) {
        NewsListRequest request = new NewsListRequest();
        // Asks for ten items, the count the related-list test waits for.
        request.setPageSize("10");
        batch = Api.createApi(ApiService.class).getNewsList(channelId, request).toBlocking().first().getData();
        Intent intent = new Intent(app, NewsDetailNoUrlActivity.class);
        // The first item is the article being opened; the whole page is attached only when
        // withList is true.
        intent.putExtra("url", batch.get(0).getUrl());
        intent.putExtra("title", batch.get(0).getTitle());
        intent.putExtra("channelId", channelId);
        if (withList) intent.putParcelableArrayListExtra("newsList", new ArrayList<>(batch));
        return intent;
    }

    private NewsDetailNoUrlActivity open(int channelId, boolean withList) {
        return Robolectric.buildActivity(NewsDetailNoUrlActivity.class, article(channelId, withList)).setup().get();
    }

    /**
     * The WebView is looked up as the first child of fl_web rather than by an id.
     */
    private static WebView web(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fl_web)).getChildAt(0);
    }

    /**
     * Popups here are views placed on top of android.R.id.content, so the last child is the one
     * showing. Returns null when that child is another type, for example after the popup closed.
     */
    private static <T extends View> T popup(Activity activity, Class<T> type) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View top = content.getChildAt(content.getChildCount() - 1);
        return type.isInstance(top) ? type.cast(top) : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Minimal WebResourceRequest for a main-frame GET with a gesture, enough to call the request
     * overload of shouldOverrideUrlLoading.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** ND1、ND2：短文章不折叠；长文章折成 1.5 屏并先用带来的这一批填相关列表，点“展开全文”展开 */
    @Test
    public void articleFoldsAndShowsAll() throws Exception {
        NewsDetailNoUrlActivity activity = open(1, true);
        WebView web = web(activity);
        String url = batch.get(0).getUrl();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // onPageStarted hides the root view until the page height is known.
        client.onPageStarted(web, url, null);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ll_root_view).getVisibility());

        client.onPageFinished(web, url);
        // onPageFinished evaluates JavaScript; answering its callback with 300 gives a short page,
        // so nothing folds and the show-all bar stays gone.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("300");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_root_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_all).getVisibility());

        client.onPageFinished(web, url);
        // A result of 5000 folds the page: the frame height becomes 1.5 times the display height
        // in pixels, truncated to int. For example, 1000 pixels gives 1500.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("5000");
        View frame = activity.findViewById(R.id.fl_web);
        assertEquals((int) (activity.getResources().getDisplayMetrics().heightPixels * 1.5), frame.getLayoutParams().height);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_show_all).getVisibility());
        RecyclerView related = activity.findViewById(R.id.recycler_view);
        // Row 1 of the related list shows the batch's second title with no wait, so the list is
        // filled from the intent's batch.
        assertEquals(batch.get(1).getTitle(), rowTitle(layout(related), 1));

        activity.findViewById(R.id.ll_show_all).performClick();
        // Show-all evaluates the height again and treats the reported 5000 as dp, converting it
        // with Density.dip2px for the unfolded frame.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("5000");
        assertEquals(Density.dip2px(5000), frame.getLayoutParams().height);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_show_all).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_none).getVisibility());
    }

    /** ND3：文章里的链接交给 AdWebViewActivity 打开并关掉本页；文章自己的地址留在本页 */
    @Test
    public void leavingTheArticleOpensAdWebView() {
        NewsDetailNoUrlActivity activity = open(1, false);
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The article's own URL returns false, so the WebView keeps loading it and no activity is
        // started.
        assertFalse(client.shouldOverrideUrlLoading(web, request(batch.get(0).getUrl())));
        assertNull(shadowOf(activity).getNextStartedActivity());

        String link = System.getProperty("catfish.baseUrl") + "h5/activity?id=1";
        // Any other URL is consumed: AdWebViewActivity opens with it and this screen finishes.
        assertTrue(client.shouldOverrideUrlLoading(web, request(link)));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
        assertTrue(activity.isFinishing());
    }

    /** ND4：没登录时圈满只提示登录；登录后先查询，满 360 下领取阅读奖励、响提示音（关了声音就不响），再换成翻倍按钮 */
    @Test
    public void readingRingPaysTheReward() throws Exception {
        // Counts MediaPlayer creations; the reward sound is checked through this count.
        int[] players = {0};
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players[0]++);
        open(1, false);
        // activeCount is a static counter that advances while the page is in front. Starting at
        // 350 makes it reach 360 within a few ticks.
        AppApplication.activeCount = 350;
        runUntil(() -> "一键登录，登录有钱赚".equals(ShadowToast.getTextOfLatestToast()));
        // Logged out, reaching the threshold resets the counter to 0 and shows only the login
        // toast.
        assertEquals(0, AppApplication.activeCount);

        login(app, "13700000301");
        NewsDetailNoUrlActivity activity = open(1, false);
        AppApplication.activeCount = 350;
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("阅读奖励", text(dialog, R.id.tv_title));
        assertEquals("+20", text(dialog, R.id.tv_reward_money));
        // Exactly one player was created for the reward sound.
        assertEquals(1, players[0]);
        runUntil(() -> !dialog.isShowing());
        // After the dialog closes itself, the ring is replaced by the double button.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_double).getVisibility());

        // With the sound setting off, the next reward creates no player, so the count stays at 1.
        SPUtils.setSharedBooleanData(app, AppApplication.IS_HAVE_SOUND_KEY, false);
        login(app, "13700000302");
        open(1, false);
        AppApplication.activeCount = 350;
        // Waits for a dialog other than the earlier one, because ShadowDialog keeps returning the
        // last dialog shown.
        runUntil(() -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("+20", text(ShadowDialog.getLatestDialog(), R.id.tv_reward_money));
        assertEquals(1, players[0]);
    }

    /** ND5：点奖励圈弹出阅读任务（没登录时进度为 0） */
    @Test
    public void ringTapShowsTheReadingTask() throws Exception {
        NewsDetailNoUrlActivity activity = open(1, false);
        activity.findViewById(R.id.rl_button).performClick();
        waitFor(() -> popup(activity, ReadTaskDialog.class) != null);
        ReadTaskDialog dialog = popup(activity, ReadTaskDialog.class);
        assertEquals("今日阅读进度", ((TextView) dialog.findViewById(R.id.tv_today_title)).getText().toString());
        // Logged out, progress reads zero of twenty articles and 0%.
        assertEquals("今日已阅读0/20篇", ((TextView) dialog.findViewById(R.id.tv_today_tips)).getText().toString());
        assertEquals("阅读规则", ((TextView) dialog.findViewById(R.id.tv_rule_title)).getText().toString());
        assertEquals("0%", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
    }

    /** ND6：领了阅读奖励后点翻倍：先取消一次，再看完激励视频，拿到翻倍奖励，按钮换回奖励圈 */
    @Test
    public void doubleRewardThroughTheRewardedVideo() throws Exception {
        // Initialises the ad SDK support so the rewarded video and the SDK banner can load.
        AdSdkTestSupport.init(app);
        login(app, "13700000303");
        NewsDetailNoUrlActivity activity = open(1, false);
        AppApplication.activeCount = 355;
        runUntil(() -> activity.findViewById(R.id.icon_double).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.icon_double).performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        // Cancelling closes the offer and keeps the double button.
        offer.findViewById(R.id.tv_cancle).performClick();
        assertFalse(offer.isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon_double).getVisibility());

        Thread.sleep(1100);   // 防连点：两次点击至少隔 1 秒
        activity.findViewById(R.id.icon_double).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // 广告没准备好时点“立即翻倍”只会重新加载，准备好后再点才播放
        runUntil(() -> {
            // Keeps tapping the offer's double button while it shows. The wait ends when a
            // different dialog is showing, which is the doubled reward.
            if (again.isShowing()) again.findViewById(R.id.tv_double_money).performClick();
            return ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog doubled = ShadowDialog.getLatestDialog();
        assertEquals("翻倍奖励", text(doubled, R.id.tv_title));
        assertEquals("+20", text(doubled, R.id.tv_reward_money));
        runUntil(() -> !doubled.isShowing());
        // After doubling, the ring returns and the double button hides.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_button).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.icon_double).getVisibility());
    }

    /** ND7：分享给微信好友、朋友圈（文字是标题加分享链接，各存一条分享记录）或复制链接（不存记录） */
    @Test
    public void shareToFriendsMomentsOrClipboard() throws Exception {
        FakeWeChat.install(app);
        NewsDetailNoUrlActivity activity = open(1, false);
        // Expected HTTP log line: status 200 and the share-record endpoint. The final wait counts
        // two, one each for friends and moments, none for copy.
        String saved = "200 " + System.getProperty("catfish.baseUrl") + "niceapi/shareRecord/saveShareRecord";
        // Shared text starts with the title, a space, the article URL and a shareNo parameter
        // whose value is not checked.
        String shared = batch.get(0).getTitle() + " " + batch.get(0).getUrl() + "&shareNo=";
        int[] targets = {R.id.ll_friends, R.id.ll_friend_circle, R.id.ll_copy};
        for (int i = 0; i < targets.length; i++) {
            Thread.sleep(1100);   // 防连点：两次点击至少隔 1 秒
            activity.findViewById(R.id.ll_share).performClick();
            waitFor(() -> popup(activity, ShareDialog.class) != null);
            popup(activity, ShareDialog.class).findViewById(targets[i]).performClick();
            // Each target closes the share popup.
            assertNull(popup(activity, ShareDialog.class));
            if (i < 2) {
                Bundle req = FakeWeChat.nextRequest(app);
                // Reads the scene and text the SDK placed in the request bundle: session for
                // friends, timeline for moments.
                assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.getInt("_wxapi_sendmessagetowx_req_scene"));
                assertTrue(req.getString("_wxtextobject_text").startsWith(shared));
            }
        }
        waitFor(() -> ShadowLog.getLogsForTag(ApiServiceKey.LOG_HTTP).stream().filter(l -> saved.equals(l.msg)).count() == 2);
        String clip = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard text joins title and URL with no space, unlike the text sent to WeChat.
        assertTrue(clip, clip.startsWith(batch.get(0).getTitle() + batch.get(0).getUrl() + "&shareNo="));
        assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
    }

    /** ND8：后台给图片横幅时显示图片和关闭按钮，点图片打开活动页；后台不给（flag 不是 2）时用 SDK 横幅 */
    @Test
    public void bannerFromTheServerOrTheSdk() throws Exception {
        AdSdkTestSupport.init(app);
        NewsDetailNoUrlActivity activity = open(1, false);
        ViewGroup box = activity.findViewById(R.id.adview_container);
        // The server banner adds two children: the image at index 0 and the close button at index
        // 1.
        waitFor(() -> box.getChildCount() == 2);
        box.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(System.getProperty("catfish.baseUrl") + "h5/activity?id=1", next.getStringExtra("url"));
        assertEquals("读资讯赚零钱", next.getStringExtra("title"));
        box.getChildAt(1).performClick();
        // Closing removes both children.
        assertEquals(0, box.getChildCount());

        AdPageInfoBean noImage = new AdPageInfoBean();
        noImage.setFlag(1);
        // Flag 1 falls back to the SDK banner view.
        activity.setBannerInfo(noImage);
        waitFor(() -> box.getChildCount() == 1 && box.getChildAt(0) instanceof TorvaNixBannerView);
        // 后台给了 flag 2 却没有配图片：不加横幅
        noImage.setFlag(2);
        noImage.setMapList(new ArrayList<>());
        activity.setBannerInfo(noImage);
        // Flag 2 with an empty mapList adds nothing, so the SDK banner stays the only child.
        assertEquals(1, box.getChildCount());
    }

    /** ND9：相关列表来自后台（没带这一批也一样），点一条打开新的文章页 */
    @Test
    public void relatedListOpensAnotherArticle() throws Exception {
        NewsDetailNoUrlActivity activity = open(2, false);
        RecyclerView related = activity.findViewById(R.id.recycler_view);
        // Without a batch the list has to load; ten items matches the page size used by article.
        waitFor(() -> related.getAdapter().getItemCount() == 10);
        String title = rowTitle(layout(related), 0);
        related.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsDetailNoUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertTrue(next.getStringExtra("url").startsWith(System.getProperty("catfish.baseUrl") + "h5/article?id="));
        // The new page keeps the channel id.
        assertEquals(2, next.getIntExtra("channelId", 0));
    }

    /** ND10：网页里的视频全屏时横屏盖满，退出时恢复；没有全屏时的“退出”不理会 */
    @Test
    public void fullScreenVideo() {
        NewsDetailNoUrlActivity activity = open(1, false);
        WebChromeClient chrome = shadowOf(web(activity)).getWebChromeClient();
        ViewGroup full = activity.findViewById(R.id.full_video);
        // Hiding when nothing is shown leaves the container gone.
        chrome.onHideCustomView();
        assertEquals(View.GONE, full.getVisibility());

        View video = new View(activity);
        // The callback does nothing. Showing adds the view last to full_video, requests landscape
        // and sets the fullscreen window flag.
        chrome.onShowCustomView(video, () -> { });
        assertEquals(View.VISIBLE, full.getVisibility());
        assertSame(video, full.getChildAt(full.getChildCount() - 1));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        chrome.onHideCustomView();
        assertEquals(View.GONE, full.getVisibility());
        // indexOfChild returns -1 once the view is removed, so adding 1 gives 0.
        assertEquals(0, full.indexOfChild(video) + 1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** ND11：返回键先退网页历史再关页面；离开前台时奖励圈停走 */
    @Test
    public void backWalksHistoryAndPauseStopsTheRing() throws Exception {
        // Kept as a controller so the test can pause and resume the activity.
        ActivityController<NewsDetailNoUrlActivity> controller = Robolectric.buildActivity(NewsDetailNoUrlActivity.class, article(1, false)).setup();
        NewsDetailNoUrlActivity activity = controller.get();
        // Starts the counter at 0 and waits until it passes 5, which shows the ring is running.
        AppApplication.activeCount = 0;
        runUntil(() -> AppApplication.activeCount > 5);
        controller.pause();
        int stopped = AppApplication.activeCount;
        // Three seconds of main-looper time while paused must not advance the counter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, AppApplication.activeCount);
        controller.resume();

        WebView web = web(activity);
        // Two history entries let the first back press call goBack; the second press finds no
        // history and finishes the page.
        shadowOf(web).pushEntryToHistory(batch.get(0).getUrl());
        shadowOf(web).pushEntryToHistory(batch.get(0).getUrl() + "#comments");
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** ND12：按地址的重载（Android 6 及以下只调用它）同样把文章外的链接交给 AdWebViewActivity */
    @Test
    public void leavingTheArticleThroughTheUrlOverload() {
        NewsDetailNoUrlActivity activity = open(1, false);
        WebView web = web(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The String overload applies the same rule as the request overload.
        assertFalse(client.shouldOverrideUrlLoading(web, batch.get(0).getUrl()));
        assertTrue(client.shouldOverrideUrlLoading(web, System.getProperty("catfish.baseUrl") + "h5/activity?id=1"));
        assertEquals(AdWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** ND13：音量等其他按键不被本页吃掉 */
    @Test
    public void otherKeysAreNotConsumed() {
        NewsDetailNoUrlActivity activity = open(1, false);
        // onKeyDown returns false for a non-back key, leaving it to the system.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** ND14：奖励弹框还开着就离开本页，2 秒后的关闭不再执行 */
    @Test
    public void leavingWhileTheRewardDialogShows() throws Exception {
        login(app, "13700000304");
        ActivityController<NewsDetailNoUrlActivity> controller = Robolectric.buildActivity(NewsDetailNoUrlActivity.class, article(1, false)).setup();
        AppApplication.activeCount = 350;
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pause, stop and destroy run in order, as when the user leaves. Idling three seconds
        // covers the dialog's two-second delay.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(dialog.isShowing());
    }
}
