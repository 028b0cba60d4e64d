/*
 * Drives the app through Robolectric from the home screen to the video tab, checks that the
 * channel tabs and their pager stay in step, then opens a feed row and inspects the Intent it
 * starts. The video fragment is found among the activity's fragments, and its tab layout and pager
 * are read from that fragment's view. Channels and feed rows load asynchronously, so
 * AppTestSupport.waitFor polls for them before any assertion reads them.
 */
package com.aldanor.catfish.ui.view.video.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.ui.feed.FeedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 视频页：从启动页进入主页，切到视频页，频道标签 [V1]，点条目打开播放页 [V2]
 */
@RunWith(RobolectricTestRunner.class)
public class YiLanVideoFragmentTest {

    @Test
    public void channelTabsAndItemOpensVideo() throws Exception {
        MainActivity main = AppTestSupport.openMain(0);
        // Clicking the video menu item should move the home pager to page index 1; the assertion
        // confirms it before the fragment is looked up.
        main.findViewById(R.id.menu_video).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());
        YiLanVideoFragment video = null;
        // Every fragment of the activity is scanned, and the last YiLanVideoFragment found is
        // kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof YiLanVideoFragment) video = (YiLanVideoFragment) f;
        }
        View page = video.getView();
        TabLayout tabs = page.findViewById(R.id.tab_layout_news);
        ViewPager pager = page.findViewById(R.id.view_pager_news);
        // Tab views are built only once the channel list arrives, so reading tab 0 before this
        // wait would find no tab.
        AppTestSupport.waitFor(() -> tabs.getTabCount() == 3);
        // 每个频道一页一个监听：点第三个标签翻到第三页，样式随之切换
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("精选", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // getTextSize returns pixels, so dividing by scaledDensity turns it back into sp: the
        // selected tab must be about 18 sp and the unselected first tab about 13 sp, each within
        // 0.1.
        assertEquals(18f, ((TextView) tabs.getTabAt(2).getCustomView()).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.1f);
        assertEquals(13f, ((TextView) tabs.getTabAt(0).getCustomView()).getTextSize() / main.getResources().getDisplayMetrics().scaledDensity, 0.1f);

        // The third channel's page is taken from the pager's adapter; its root view is expected to
        // be the RecyclerView of feed rows.
        FeedFragment feed = (FeedFragment) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(2);
        RecyclerView list = (RecyclerView) feed.getView();
        // Waiting for child views as well as the item count makes sure a row is laid out and can
        // be clicked.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // Robolectric records activity starts instead of running them, so the click's Intent is
        // read back here, carrying a MediaInfo under the "data" extra whose channel id "3" belongs
        // to the tab just selected.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(YiLanVideoActivity.class.getName(), open.getComponent().getClassName());
        MediaInfo info = (MediaInfo) open.getSerializableExtra("data");
        assertEquals("一碗番茄鸡蛋面", info.getTitle());
        assertEquals("3", info.getChannel_id());
    }
}
