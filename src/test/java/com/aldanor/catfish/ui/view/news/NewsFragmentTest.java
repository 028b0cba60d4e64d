/*
 * Robolectric tests for the news channels hosted in MainActivity, driven through NewsFragment and
 * NewsMultiAdapter. They cover the skeleton list with lazy first load, pull-to-refresh and
 * load-more, the cache on reopen, the type 9 web channel and where its links go, the extras passed
 * on an item tap, row styles, and a failed refresh. Most tests log in with a distinct phone
 * number, open main on tab 0, and poll with waitFor until the channel page and its adapter reach
 * the expected state. NewsTestSupport helpers find pages by channel id, force layout, drag refresh
 * layouts and read row titles.
 */
package com.aldanor.catfish.ui.view.news;

import static com.aldanor.catfish.AppTestSupport.idle;
import static com.aldanor.catfish.AppTestSupport.login;
import static com.aldanor.catfish.AppTestSupport.openMain;
import static com.aldanor.catfish.AppTestSupport.waitFor;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.channelPage;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.drag;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.layout;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.rowTitle;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.cache.AdRepository;
import app.sdk.api.AdSdkTestSupport;

import com.aldanor.catfish.R;
import com.aldanor.catfish.bean.response.NewsBean;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.adapter.news.NewsMultiAdapter;
import com.aldanor.catfish.ui.view.news.view.NewsDetailNoUrlActivity;
import com.aldanor.catfish.ui.view.news.view.NewsDetailsActivity;
import com.aldanor.catfish.ui.view.news.view.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Assumes the channel page already exists; callers first wait for channelPage to be non-null,
     * because this dereferences its view.
     */
    private static RecyclerView list(MainActivity main, int channelId) {
        return channelPage(main, channelId).getView().findViewById(R.id.recycler_view);
    }

    /** NF1、NF2：没打开的频道只显示骨架列表；切过去才第一次加载，下拉换一批、上拉接着加，下次打开先显示缓存 */
    @Test
    public void skeletonLazyLoadRefreshLoadMoreAndCache() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13700000201");
        MainActivity main = openMain(0);
        // The channel 2 page exists before its tab is chosen, and idle(300) lets queued work run
        // before its untouched state is checked.
        waitFor(() -> channelPage(main, 2) != null);
        idle(300);
        View page = channelPage(main, 2).getView();
        RecyclerView skeleton = page.findViewById(R.id.normal_recycler);
        assertEquals(View.VISIBLE, skeleton.getVisibility());
        assertEquals(View.GONE, list(main, 2).getVisibility());
        // 骨架列表的分割线是 line_color
        int[] color = {0};
        // The anonymous Canvas keeps the paint colour of the last drawRect, so the check below
        // needs the decoration to draw at least one rectangle; otherwise the colour stays 0.
        layout(skeleton).getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint paint) {
                color[0] = paint.getColor();
            }
        }, skeleton, new RecyclerView.State());
        assertEquals(ContextCompat.getColor(main, R.color.line_color), color[0]);

        // Tab 1 holds channel 2, and selecting it is what triggers the first load of 10 items and
        // swaps the skeleton for the real list.
        tabs(main).getTabAt(1).view.performClick();
        waitFor(() -> list(main, 2).getVisibility() == View.VISIBLE && list(main, 2).getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, skeleton.getVisibility());
        assertEquals("手机续航变长的秘密：不只是电池变大", rowTitle(layout(list(main, 2)), 0));

        View refresh = layout(page.findViewById(R.id.refresh_layout));
        // Dragging down 600 pulls to refresh; success is seen as a new first-row title, with the
        // batch size staying at 10.
        drag(refresh, 600);
        waitFor(() -> !"手机续航变长的秘密：不只是电池变大".equals(rowTitle(layout(list(main, 2)), 0)));
        assertEquals("扫码支付背后的技术", rowTitle(list(main, 2), 0));
        assertEquals(10, list(main, 2).getAdapter().getItemCount());

        // Scrolling to row 9, the last of 10, and laying out puts the list at its bottom, so the
        // upward drag below triggers load-more and appends a second batch, giving 20.
        list(main, 2).scrollToPosition(9);
        layout(list(main, 2));
        drag(refresh, -600);
        waitFor(() -> list(main, 2).getAdapter().getItemCount() == 20);

        // 再次打开：这一频道不在前台、不加载，直接显示上次缓存的那一批
        MainActivity again = openMain(0);
        waitFor(() -> channelPage(again, 2) != null);
        assertEquals(View.VISIBLE, list(again, 2).getVisibility());
        assertEquals(10, list(again, 2).getAdapter().getItemCount());
        assertEquals("充电器功率越大越好吗", rowTitle(layout(list(again, 2)), 0));
    }

    /** NF3：只有一条 type 9 的频道换成内容联盟网页；频道页链接留在页内，其余链接打开 NewsDetailsActivity */
    @Test
    public void contentUnionPageAndItsLinks() throws Exception {
        MainActivity main = openMain(0);
        // The fourth tab appears only once all channels are in; tab 3 is channel 42782, which
        // shows the web view and hides fl_three_page.
        waitFor(() -> tabs(main).getTabCount() == 4);
        tabs(main).getTabAt(3).view.performClick();
        waitFor(() -> channelPage(main, 42782) != null
                && channelPage(main, 42782).getView().findViewById(R.id.news_web_view).getVisibility() == View.VISIBLE);
        View page = channelPage(main, 42782).getView();
        assertEquals(View.GONE, page.findViewById(R.id.fl_three_page).getVisibility());
        WebView web = page.findViewById(R.id.news_web_view);
        String channelUrl = System.getProperty("catfish.baseUrl") + "cpu/42782/your_app_sid";
        assertEquals(channelUrl, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returns false, yet the last loaded URL becomes the page-2 URL, so the client loads
        // channel-page links into the same web view itself.
        assertFalse(client.shouldOverrideUrlLoading(web, channelUrl + "?page=2"));
        assertEquals(channelUrl + "?page=2", shadowOf(web).getLastLoadedUrl());
        // Returning true keeps the detail link out of this web view and starts NewsDetailsActivity
        // with the link as its url extra.
        assertTrue(client.shouldOverrideUrlLoading(web, channelUrl + "/detail/3"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(channelUrl + "/detail/3", next.getStringExtra("url"));
    }

    /** NF4：点新闻打开文章页，带上 url、标题、频道和当前这一批 */
    @Test
    public void tappingAnItemOpensTheArticle() throws Exception {
        login(RuntimeEnvironment.getApplication(), "13700000202");
        MainActivity main = openMain(0);
        waitFor(() -> channelPage(main, 1) != null && list(main, 1).getAdapter().getItemCount() == 10);
        // 替身按用户记批次：前一个测试没走完的请求会带上这个用户的 token，所以比对点中的这一行，不假定是第一批
        String title = rowTitle(layout(list(main, 1)), 0);
        // Clicking the first laid-out row opens the no-url detail activity, carrying the row's
        // title, channel 1 and the whole current batch.
        layout(list(main, 1)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailNoUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
        assertEquals(1, next.getIntExtra("channelId", 0));
        ArrayList<NewsBean> batch = next.getParcelableArrayListExtra("newsList");
        assertEquals(10, batch.size());
        assertEquals(title, batch.get(0).getTitle());
        // The url extra is taken from the tapped item's own URL, which points at the h5 article
        // path.
        assertEquals(batch.get(0).getUrl(), next.getStringExtra("url"));
        assertTrue(next.getStringExtra("url").startsWith(System.getProperty("catfish.baseUrl") + "h5/article?id="));
    }

    /** NF5：每种行样式，图集（type 6、三张图）用三图行，没有图的新闻用纯文字行，广告行放原生广告 */
    @Test
    public void everyRowStyle() throws Exception {
        // 同一 JVM 里前面的测试可能留下没加载完的原生广告位：像新进程一样从头开始
        AdSdkTestSupport.init(RuntimeEnvironment.getApplication());
        // Storing null for the unit id drops any repository left from earlier tests, so the ad row
        // starts unloaded.
        AdRepository.putRepository("YOUR_UNIT_ID", null);
        login(RuntimeEnvironment.getApplication(), "13700000203");
        MainActivity main = openMain(0);
        waitFor(() -> channelPage(main, 1) != null && list(main, 1).getAdapter().getItemCount() == 10);
        RecyclerView list = list(main, 1);
        List<String> styles = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.scrollToPosition(i);
            layout(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The checks run in a fixed order, so a row with the three-image view counts as three
            // even if it has other ids; a row with none of the ids counts as text.
            styles.add(row.findViewById(R.id.item_img_three) != null ? "three" : row.findViewById(R.id.item_news_img_url) != null ? "one"
                    : row.findViewById(R.id.item_img) != null ? "big" : row.findViewById(R.id.torvanix) != null ? "ad" : "text");
        }
        // Expected styles for this user's first 10 rows; row 6 is the native ad row polled below.
        assertEquals(Arrays.asList("one", "three", "three", "text", "big", "one", "ad", "three", "text", "one"), styles);
        // 广告行第一次绑定时广告还没加载好，是空的；滑回来再绑定时显示加载好的原生广告
        waitFor(() -> {
            // Each poll re-binds row 6, because the ad only appears when the row is bound again
            // after it has loaded.
            list.getAdapter().notifyItemChanged(6);
            list.scrollToPosition(6);
            ViewGroup ad = layout(list).findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.torvanix);
            return ad.getVisibility() == View.VISIBLE && ad.getChildCount() > 0;
        });
    }

    /** NF6：三图样式（styleType 5）只有一张图、图集（type 6）没有图表时照常显示：三图行和纯文字行 */
    @Test
    public void rowsWithTooFewPictures() {
        // styleType 5 with a single thumbnail must still use the three-image row without failing.
        NewsBean three = new NewsBean();
        three.setStyleType(5);
        three.setType(1);
        three.setThumbnails(new ArrayList<>(Collections.singletonList(new NewsBean.ThumbnailsBean())));
        // A type 6 atlas with no thumbnails list falls back to the text row, with neither image
        // view present.
        NewsBean atlas = new NewsBean();
        atlas.setType(6);
        // A plain Activity hosts the adapter directly, so this test needs no login, network or
        // fragment.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new NewsMultiAdapter(Arrays.asList(three, atlas), activity));
        layout(list);
        assertTrue(list.getChildAt(0).findViewById(R.id.item_img_three) != null);
        View text = list.getChildAt(1);
        assertTrue(text.findViewById(R.id.item_news_title) != null && text.findViewById(R.id.item_news_img_url) == null
                && text.findViewById(R.id.item_img_three) == null);
    }

    /** NF7：下拉刷新请求失败时刷新头收起 */
    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Channel 999 is used here for a refresh whose request fails.
        NewsFragment page = NewsFragment.newInstance(999);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ViewGroup refresh = layout(page.getView().findViewById(R.id.refresh_layout));
        drag(refresh, 600);
        // The refresh header, child 0 after layout, shows straight after the drag and must become
        // GONE once the failure is handled.
        assertEquals(View.VISIBLE, refresh.getChildAt(0).getVisibility());
        waitFor(() -> refresh.getChildAt(0).getVisibility() == View.GONE);
    }
}
