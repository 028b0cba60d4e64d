/*
 * Checks the task tab page inside MainActivity. The tabs first come from a request and, on a later
 * start, from a cache, and the selected tab survives its view being rebuilt when the bottom
 * navigation switches away and back. The TaskTestSupport helpers find the tab fragment and wait
 * for a given child page to be shown, and each test ends by confirming which child is on screen.
 */
package com.aldanor.catfish.ui.view.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTabLayoutFragmentTest {

    @Test
    public void tabsFromNetworkThenFromCache() throws Exception {
        MainActivity main = AppTestSupport.openMain(R.id.menu_rich);
        TaskTabLayoutFragment page = TaskTestSupport.tabPage(main);
        // Right after opening there are no tabs; they appear only once the request returns.
        assertEquals(0, page.tabLayout.getTabCount());
        AppTestSupport.waitFor(() -> page.tabLayout.getTabCount() == 3);
        assertEquals("任务中心", page.tabLayout.getTabAt(0).getText());
        assertEquals("小说赚金币", page.tabLayout.getTabAt(1).getText());
        assertEquals("试玩赚零钱", page.tabLayout.getTabAt(2).getText());
        // Instantiating pager position 1 yields the novel page.
        assertTrue(page.viewPager.getAdapter().instantiateItem(page.viewPager, 1) instanceof ReadeNovelFragment);
        TaskTestSupport.child(main, TaskFragment.class);

        // 再次启动：网络结果到来之前，标签已从缓存建好
        MainActivity again = AppTestSupport.openMain(R.id.menu_rich);
        // The second MainActivity is checked without waiting, so its three tabs must already have
        // come from the cache.
        assertEquals(3, TaskTestSupport.tabPage(again).tabLayout.getTabCount());
    }

    @Test
    public void selectedTabKeptWhenThePageIsRebuilt() throws Exception {
        MainActivity main = AppTestSupport.openMain(R.id.menu_rich);
        TaskTabLayoutFragment page = TaskTestSupport.tabPage(main);
        AppTestSupport.waitFor(() -> page.tabLayout.getTabCount() == 3);
        page.tabLayout.getTabAt(2).select();
        TaskTestSupport.child(main, TryPlayFragment.class);

        // 切到资讯页再回来：任务页的视图重建，仍停在“试玩赚零钱”
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        // Switching to news tears down the task page's view; the test keeps using the same page
        // object afterwards.
        nav.setSelectedItemId(R.id.menu_news);
        AppTestSupport.idle(200);
        nav.setSelectedItemId(R.id.menu_rich);
        AppTestSupport.waitFor(() -> page.getView() != null && page.tabLayout.getTabCount() == 3);
        // Extra idle time lets any delayed tab restore run before the positions are checked.
        AppTestSupport.idle(500);
        // Both the tab row and the pager sit on position 2.
        assertEquals(2, page.tabLayout.getSelectedTabPosition());
        assertEquals(2, page.viewPager.getCurrentItem());
        TaskTestSupport.child(main, TryPlayFragment.class);
    }

    @Test
    public void leftBeforeAnyTabArrivedStillBuildsTheTabs() throws Exception {
        MainActivity main = AppTestSupport.openMain(R.id.menu_rich);
        TaskTabLayoutFragment page = TaskTestSupport.tabPage(main);
        // 标签还没回来就切走：onPause 记下的是 -1
        BottomNavigationView nav = main.findViewById(R.id.bv_home_navigation);
        nav.setSelectedItemId(R.id.menu_news);
        AppTestSupport.idle(200);
        nav.setSelectedItemId(R.id.menu_rich);
        // The tabs still arrive after the page is rebuilt, even though no tab had been selected
        // before leaving.
        AppTestSupport.waitFor(() -> page.getView() != null && page.tabLayout.getTabCount() == 3);
        AppTestSupport.idle(200);
        // The first tab still gets its custom view with the saved position of -1.
        assertNotNull(page.tabLayout.getTabAt(0).getCustomView());
        TaskTestSupport.child(main, TaskFragment.class);
    }
}
