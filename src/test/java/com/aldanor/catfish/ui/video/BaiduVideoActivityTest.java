/*
 * Drives the standalone video screen, opened with a url extra, through Robolectric with a virtual
 * main-looper clock. The ring helper advances that clock and injects a touch so the timer ring
 * completes. The main test checks the logged-out toast, the logged-in reward shown for one second,
 * the share-and-copy path, and the routing of in-page links to the in-app web page. Page
 * JavaScript results are supplied by hand through the last evaluateJavascript callback. The last
 * test checks that the one-second restore does not run after the screen is destroyed.
 */
package com.aldanor.catfish.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.ReadIncomeBean;
import com.aldanor.catfish.ui.ad.AdWebViewActivity;
import com.aldanor.catfish.widget.TouchWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * 百度视频页（应用里没有入口，直接带 url 打开）：计时圈与奖励、分享、页内链接
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduVideoActivityTest {
    /**
     * Server root, given as a JVM system property. Paths are appended without a separator, so it
     * has to end with a slash.
     */
    private static final String BASE = System.getProperty("catfish.baseUrl");

    /** 圈走满 360 跳：一段 240 跳，按一下页面再走完 */
    private static void ring(TouchWebView web) {
        // Eleven seconds of virtual time cover the first stretch of the ring, before it waits for
        // the page to be touched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN at (10, 10) counts as touching the page; no ACTION_UP is sent.
        web.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Seven more virtual seconds let the ring run out the rest of the full turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    @Test
    public void rewardRingShareAndLinks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = BASE + "cpu/1085/YOUR_BAIDU_APP_ID/smallvideo/1";
        BaiduVideoActivity activity = Robolectric.buildActivity(BaiduVideoActivity.class,
                new Intent(app, BaiduVideoActivity.class).putExtra("url", url)).setup().get();
        TouchWebView web = activity.findViewById(R.id.web_view);
        // The url extra is loaded exactly as passed.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // 未登录走满只提示登录
        ring(web);
        assertTrue(ShadowToast.showedToast("一键登录，登录有钱赚"));

        // 登录后走满：取页面里视频的地址领奖励，"+20" 显示 1 秒
        AppTestSupport.login(app, "13800000084");
        // Quoted because evaluateJavascript hands back its result JSON-encoded. The same quoted
        // string later lands on the clipboard unchanged.
        String src = "\"" + BASE + "media/v1_0.mp4\"";
        // Two full rings are driven before the script result is answered. The reward shows only
        // after the callback receives src.
        ring(web);
        ring(web);
        // Answers the page query for the video address, which the reward step reads.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(src);
        TextView money = activity.findViewById(R.id.tv_money);
        AppTestSupport.waitFor(() -> money.getVisibility() == View.VISIBLE);
        assertEquals("+20", money.getText().toString());
        // While "+20" shows, the timer-and-money block is hidden. One virtual second later the
        // money text goes INVISIBLE (not GONE) and the block comes back.
        assertEquals(View.GONE, activity.findViewById(R.id.rel_time_money).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, money.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_time_money).getVisibility());

        // 分享：复制视频地址
        activity.findViewById(R.id.ll_share).performClick();
        // Share also asks the page for the video address, so this newer callback is answered with
        // src before copying.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(src);
        activity.findViewById(R.id.ll_copy).performClick();
        assertEquals("已经复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(src, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // 页内链接在站内网页里打开
        String link = BASE + "h5/activity?id=1";
        // Reuses the tap-like request built in BaiduVideoFragmentTest. True means the web view
        // does not load the link itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BaiduVideoFragmentTest.request(link)));
        // getNextStartedActivity removes the intent it returns, so this is the launch caused by
        // the link above.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getStringExtra("url"));
    }

    /** Android 6 及以下只调用按地址的重载：页内链接同样在站内网页里打开 */
    @Test
    public void linksThroughTheUrlOverload() {
        // Same screen, but here the link goes through the String overload of
        // shouldOverrideUrlLoading.
        BaiduVideoActivity activity = Robolectric.buildActivity(BaiduVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaiduVideoActivity.class).putExtra("url", BASE + "cpu/1085/YOUR_BAIDU_APP_ID/smallvideo/1")).setup().get();
        TouchWebView web = activity.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BASE + "h5/activity?id=1"));
        assertEquals(AdWebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** 奖励还在显示时离开本页：1 秒后的恢复不再执行（执行时控件已解绑，会抛空指针） */
    @Test
    public void leavingWhileTheRewardShows() {
        // The screen is set up first; setIncome with 20 then starts the reward display and its
        // one-second restore, and the controller pauses, stops and destroys the screen before that
        // second passes.
        ActivityController<BaiduVideoActivity> controller = Robolectric.buildActivity(BaiduVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                BaiduVideoActivity.class).putExtra("url", BASE + "cpu/1085/YOUR_BAIDU_APP_ID/smallvideo/1")).setup();
        ReadIncomeBean bean = new ReadIncomeBean();
        bean.setMoney(20);
        controller.get().setIncome(bean);
        controller.pause().stop().destroy();
        // Two virtual seconds pass the restore delay. The test has no assertion and passes only if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
