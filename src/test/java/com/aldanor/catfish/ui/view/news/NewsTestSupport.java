/*
 * Helpers shared by the news tests, all starting from a MainActivity. The news tab is found among
 * the activity's fragments, and the tab strip and the channel pages are then reached through that
 * fragment's view and its child fragment manager, so these helpers work only after the fragment
 * has created its view. The other helpers act on the Robolectric environment: they replace the
 * active network, lay a view out at a fixed 1080 by 1920 size, send a synthetic vertical drag, and
 * step the paused main looper in a bounded loop.
 */
package com.aldanor.catfish.ui.view.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.aldanor.catfish.R;
import com.aldanor.catfish.ui.MainActivity;
import com.aldanor.catfish.ui.view.news.view.NewsFragment;
import com.aldanor.catfish.ui.view.news.view.NewsTablayout;
import com.google.android.material.tabs.TabLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * 新闻页测试共用：找到新闻页和频道页、量好列表、拖动下拉刷新，以及让假时钟走动。
 */
final class NewsTestSupport {
    private NewsTestSupport() {
    }

    /**
     * Returns the first NewsTablayout among the activity's fragments. When none is attached it
     * fails the test with an AssertionError instead of returning null.
     */
    static NewsTablayout newsTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsTablayout) return (NewsTablayout) f;
        }
        throw new AssertionError("no news tab");
    }

    static TabLayout tabs(MainActivity main) {
        return newsTab(main).getView().findViewById(R.id.tab_layout_news);
    }

    /** 新闻页里某个频道的列表页，还没建好时为 null */
    static NewsFragment channelPage(MainActivity main, int channelId) {
        for (Fragment f : newsTab(main).getChildFragmentManager().getFragments()) {
            // Fragments without a view are skipped, so a page whose view has not been created yet,
            // or has already been destroyed, counts as absent.
            if (f instanceof NewsFragment && f.getView() != null && ((NewsFragment) f).getChannelId() == channelId) {
                return (NewsFragment) f;
            }
        }
        return null;
    }

    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online installs a connected Wi-Fi NetworkInfo. Offline sets the active network to null,
        // so code that asks for the active network finds none.
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** 按手机屏幕大小量一遍并排好，让列表建出行 */
    static <T extends View> T layout(T view) {
        // EXACTLY specs force 1080 by 1920 whatever the view's own layout parameters say. The
        // layout call then places the view at the origin with that size.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** 第 index 行里的新闻标题 */
    static String rowTitle(ViewGroup list, int index) {
        return ((TextView) list.getChildAt(index).findViewById(R.id.item_news_title)).getText().toString();
    }

    /** 手指在 view 上竖直拖动 dy（正数向下） */
    static void drag(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts at the centre of the view, so the view must already have been laid out;
        // otherwise both coordinates are 0.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves split dy evenly, 10 ms apart. With dy = 300, the finger passes y+60, y+120,
        // and so on up to y+300, then lifts 60 ms after the start at the final point.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** 让时间走起来（每步真实 10 毫秒、假时钟 100 毫秒），直到条件成立（最多 60 秒假时间） */
    static void runUntil(Callable<Boolean> condition) throws Exception {
        // At most 600 steps of 100 ms of looper time give the 60-second limit. The real 10 ms
        // sleep gives work on other threads time to post its results. The condition is checked
        // once more after the loop, so a timeout fails with a message.
        for (int i = 0; i < 600 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("condition not met", condition.call());
    }
}
