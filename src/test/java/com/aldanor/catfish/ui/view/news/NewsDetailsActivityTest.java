/*
 * Robolectric tests that drive NewsDetailsActivity the way a link tap does, with only a "url"
 * extra, then feed WebView callbacks by hand through the shadow WebView. The tests check when the
 * reward ring shows, the title, the reading reward dialog, back navigation and key handling. open
 * builds and resumes the activity, while web and text fetch the views the assertions read.
 * AppApplication.activeCount is static state that one test sets directly and then expects to be
 * reset to 0 after the reward.
 */
package com.aldanor.catfish.ui.view.news;

import static com.aldanor.catfish.AppTestSupport.login;
import static com.aldanor.catfish.AppTestSupport.waitFor;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.aldanor.catfish.AppApplication;
import com.aldanor.catfish.R;
import com.aldanor.catfish.pop.ReadTaskDialog;
import com.aldanor.catfish.ui.view.news.view.NewsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsActivityTest {
    /** 内容联盟频道页（NewsFragment 里的网页）上的文章链接 */
    private static final String CHANNEL = System.getProperty("catfish.baseUrl") + "cpu/42782/your_app_sid";

    /** 与 NewsFragment 的网页点链接时一样，只带 url */
    private static NewsDetailsActivity open(String url) {
        // Only the url extra is set, matching a link opened from the channel web page, so the
        // activity must work out everything else from the URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
        intent.putExtra("url", url);
        // setup() takes the activity through create, start and resume, so its views and WebView
        // exist and the first load has been requested before the tests read them.
        return Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
    }

    private static WebView web(NewsDetailsActivity activity) {
        // Relies on the WebView being the first child of the fl_web container; any other layout
        // there fails the cast.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.fl_web)).getChildAt(0);
    }

    private static String text(Dialog dialog, int id) {
        // Reads the dialog's TextView text by id, and fails with a null pointer if the dialog
        // layout lacks that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** NA1：内容联盟的文章页显示奖励圈并加载；其他链接（如广告页）不显示奖励圈 */
    @Test
    public void ringOnlyForContentUnionArticles() {
        NewsDetailsActivity article = open(CHANNEL + "/detail/3");
        assertEquals(View.VISIBLE, article.findViewById(R.id.rl_button).getVisibility());
        // The last loaded URL equals the full article URL, so the article is loaded unchanged.
        assertEquals(CHANNEL + "/detail/3", shadowOf(web(article)).getLastLoadedUrl());

        // A link that is not under the channel path gets no ring.
        NewsDetailsActivity other = open(System.getProperty("catfish.baseUrl") + "h5/activity?id=1");
        assertEquals(View.GONE, other.findViewById(R.id.rl_button).getVisibility());
    }

    /** NA2：拿到文章标题后查询并计时，满 360 下领取阅读奖励，弹框里显示奖励和今天的金币 */
    @Test
    public void readingTimerPaysAndShowsTheCoins() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13700000401");
        NewsDetailsActivity activity = open(CHANNEL + "/detail/5");
        WebView web = web(activity);
        // The shadow WebView loads nothing, so the title callback is called directly; the title is
        // what starts the query and the timer.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "如何设置更安全的密码");
        assertEquals("如何设置更安全的密码", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // Starting the count at 350 leaves only a few ticks before 360, so the reward is reached
        // quickly.
        AppApplication.activeCount = 350;
        // Polls for both the dialog and the filled-in coins text, since the dialog can exist
        // before its income text is set.
        runUntil(() -> ShadowDialog.getLatestDialog() != null
                && "我的金币：20=0.00".equals(text(ShadowDialog.getLatestDialog(), R.id.tv_my_income)));
        assertEquals("恭喜获得20金币", text(ShadowDialog.getLatestDialog(), R.id.tv_get_fish_money));
        assertEquals(0, AppApplication.activeCount);
    }

    /** NA3：点奖励圈弹出阅读任务 */
    @Test
    public void ringTapShowsTheReadingTask() throws Exception {
        NewsDetailsActivity activity = open(CHANNEL + "/detail/3");
        activity.findViewById(R.id.rl_button).performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The reading task is added as the last child of the content view rather than shown as a
        // Dialog, so the test waits on that child.
        waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof ReadTaskDialog);
        assertEquals("阅读规则", ((TextView) content.getChildAt(content.getChildCount() - 1).findViewById(R.id.tv_rule_title)).getText().toString());
    }

    /** NA4：在页内点开另一篇后，返回键先回到上一篇再关页面 */
    @Test
    public void backWalksTheHistory() {
        NewsDetailsActivity activity = open(CHANNEL + "/detail/3");
        WebView web = web(activity);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        chrome.onReceivedTitle(web, "第一篇");
        // The shadow keeps history only through pushEntryToHistory, so each page is pushed by hand
        // after onLoadResource simulates the in-page link to detail/7.
        shadowOf(web).pushEntryToHistory(CHANNEL + "/detail/3");
        shadowOf(web).getWebViewClient().onLoadResource(web, CHANNEL + "/detail/7");
        shadowOf(web).pushEntryToHistory(CHANNEL + "/detail/7");
        chrome.onReceivedTitle(web, "第二篇");

        // The first back press goes back one page once and keeps the activity open; the second,
        // with no earlier entry left, finishes it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    /** NA5：返回到没记下标题的页面时照常显示它的标题 */
    @Test
    public void backToAPageWithAnUnrecordedTitle() {
        NewsDetailsActivity activity = open(CHANNEL + "/detail/3");
        WebView web = web(activity);
        shadowOf(web).pushEntryToHistory(CHANNEL + "/detail/3");
        shadowOf(web).pushEntryToHistory(CHANNEL + "/detail/7");
        // Back is pressed before any title was recorded for the earlier page, so the title
        // arriving afterwards must still be shown.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "第一篇");
        assertEquals("第一篇", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    /** NA6：音量等其他按键不被本页吃掉 */
    @Test
    public void otherKeysAreNotConsumed() {
        NewsDetailsActivity activity = open(CHANNEL + "/detail/3");
        // Returning false lets the volume key go on to the system instead of being consumed by the
        // page.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
