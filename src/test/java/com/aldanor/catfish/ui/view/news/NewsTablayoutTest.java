/*
 * Robolectric tests of the news tab strip inside MainActivity. Each test opens the main screen
 * after setting connectivity or the base URL system property, then checks the tab titles, the
 * header's visibility, the channel picker dialog or the text size of the selected tab. The tab
 * titles are read from each tab's custom TextView, and the pager is looked up inside the news
 * fragment's view, so both helpers need that fragment to have created its view. The first test
 * depends on call order: the offline open with nothing cached must come before the online open,
 * and the final offline open must come after it.
 */
package com.aldanor.catfish.ui.view.news;

import static com.aldanor.catfish.AppTestSupport.idle;
import static com.aldanor.catfish.AppTestSupport.openMain;
import static com.aldanor.catfish.AppTestSupport.waitFor;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.layout;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.newsTab;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.setOnline;
import static com.aldanor.catfish.ui.view.news.NewsTestSupport.tabs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldanor.catfish.R;
import com.aldanor.catfish.pop.SelectChannelDialog;
import com.aldanor.catfish.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTablayoutTest {

    /**
     * Collects the text of each tab's custom view in tab order. The cast means a tab whose custom
     * view is missing or is not a TextView makes this throw instead of being skipped.
     */
    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        return titles;
    }

    /**
     * Looks the pager up through the news fragment's view, so it throws if that fragment has no
     * view yet.
     */
    private static ViewPager pager(MainActivity main) {
        return newsTab(main).getView().findViewById(R.id.view_pager_news);
    }

    /** N1：在线时按视频 SDK 的“精选”和后端的频道表建页，离线时从缓存重建；离线又没缓存时不建页 */
    @Test
    public void channelTabsOnlineAndFromTheCacheOffline() throws Exception {
        // Starts offline before any channel list has been stored, so the expected result is zero
        // tabs and a header set to GONE.
        setOnline(false);
        MainActivity first = openMain(0);
        idle(300);
        assertEquals(0, tabs(first).getTabCount());
        assertEquals(View.GONE, newsTab(first).getView().findViewById(R.id.header_layout).getVisibility());

        setOnline(true);
        MainActivity online = openMain(0);
        // Channels arrive asynchronously, so the titles are compared only once four tabs exist.
        waitFor(() -> tabs(online).getTabCount() == 4);
        assertEquals(Arrays.asList("推荐", "科技", "财经", "热点"), titles(tabs(online)));
        assertEquals(View.VISIBLE, newsTab(online).getView().findViewById(R.id.header_layout).getVisibility());

        setOnline(false);
        // The same four titles must appear while offline, and the only source for them is what the
        // online run above left behind. Running this block before the online one would give zero
        // tabs.
        MainActivity offline = openMain(0);
        idle(300);
        assertEquals(Arrays.asList("推荐", "科技", "财经", "热点"), titles(tabs(offline)));
    }

    /** N2：频道按钮打开选择框，点格子里的频道就切到那一页 */
    @Test
    public void channelPickerSelectsTheTab() throws Exception {
        MainActivity main = openMain(0);
        waitFor(() -> tabs(main).getTabCount() == 4);
        newsTab(main).getView().findViewById(R.id.add_channel_iv).performClick();
        ViewGroup content = main.findViewById(android.R.id.content);
        // The dialog is taken to be the last child of the activity's content frame. This relies on
        // the click having added it there synchronously; otherwise the cast fails.
        SelectChannelDialog dialog = (SelectChannelDialog) content.getChildAt(content.getChildCount() - 1);
        // The dialog is measured and laid out at phone size by hand so the RecyclerView creates
        // its rows. Four channels give four child views.
        RecyclerView grid = layout(dialog).findViewById(R.id.recycler_view);
        assertEquals(4, grid.getChildCount());

        // 先点关闭：什么都不选
        dialog.findViewById(R.id.icon_close).performClick();
        // Closing without a choice hides the dialog and leaves the pager on its first page.
        assertFalse(dialog.isShow());
        assertEquals(0, pager(main).getCurrentItem());

        newsTab(main).getView().findViewById(R.id.add_channel_iv).performClick();
        // Clicking the cell at index 2 must select the third tab, move the pager to page 2 and
        // hide the dialog.
        grid.getChildAt(2).performClick();
        waitFor(() -> tabs(main).getSelectedTabPosition() == 2 && pager(main).getCurrentItem() == 2);
        assertFalse(dialog.isShow());
    }

    /** N3：点标签切换页面，选中的标签 20sp、其余 13sp */
    @Test
    public void tappingATabSwitchesPageAndRestyles() throws Exception {
        MainActivity main = openMain(0);
        waitFor(() -> tabs(main).getTabCount() == 4);
        TabLayout tabs = tabs(main);
        tabs.getTabAt(1).view.performClick();
        idle(100);
        assertEquals(1, pager(main).getCurrentItem());
        // Converts 1sp to pixels with the test display metrics, because getTextSize returns
        // pixels. The 0.5 px tolerance absorbs rounding; for example, at a scale of 3 the expected
        // sizes are 60 px and 39 px.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, main.getResources().getDisplayMetrics());
        assertEquals(20 * sp, ((TextView) tabs.getTabAt(1).getCustomView()).getTextSize(), 0.5f);
        assertEquals(13 * sp, ((TextView) tabs.getTabAt(0).getCustomView()).getTextSize(), 0.5f);

        // 再点一次已选中的标签：不变
        tabs.getTabAt(1).view.performClick();
        // Clicking the selected tab a second time must keep page 1 and the 20sp style.
        idle(100);
        assertEquals(1, pager(main).getCurrentItem());
        assertEquals(20 * sp, ((TextView) tabs.getTabAt(1).getCustomView()).getTextSize(), 0.5f);
    }

    /** N4：在线但视频 SDK 的频道请求失败时，仍按后端的频道表建页 */
    @Test
    public void feedChannelsFailingStillBuildsTheTabs() throws Exception {
        // The original base URL is saved so it can be put back.
        String base = System.getProperty("catfish.baseUrl");
        // Appends missing/ so that requests built from the property while openMain runs go to a
        // different path. The finally block restores the value even if openMain throws, so the
        // wait below and any later test use the original URL.
        System.setProperty("catfish.baseUrl", base + "missing/");
        MainActivity main;
        try {
            main = openMain(0);
        } finally {
            System.setProperty("catfish.baseUrl", base);
        }
        // Even with the altered URL, the four backend channels must still produce tabs and a
        // visible header.
        waitFor(() -> tabs(main).getTabCount() == 4);
        assertEquals(View.VISIBLE, newsTab(main).getView().findViewById(R.id.header_layout).getVisibility());
    }
}
