/*
 * Loads a TorvaNixBannerView through the ad SDK's test support inside a bare Robolectric activity.
 * It records every listener callback in a list of events and then checks the banner's content, a
 * click on the title and closing through the second child view.
 */
package com.torvanix.banner.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.api.AdError;
import app.sdk.api.AdSdkTestSupport;
import app.sdk.api.AdSourceInfo;

import com.aldanor.catfish.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TorvaNixBannerViewTest {

    @Test
    public void bannerLoadsIntoTheView() throws Exception {
        // The ad SDK is initialised with the test application before any ad view is created.
        AdSdkTestSupport.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        final List<String> events = new ArrayList<>();

        // 与新闻详情页相同：先加载再设监听，加载完成后把横幅加进页面
        final TorvaNixBannerView banner = new TorvaNixBannerView(activity);
        banner.setUnitId("YOUR_BANNER_UNIT_ID");
        banner.loadAd();
        // The listener is set after loadAd, so the test relies on the load finishing
        // asynchronously, after this call returns.
        banner.setBannerAdListener(new TorvaNixBannerListener() {
            // The banner is added to the container only once it has loaded, and the show event is
            // awaited after that.
            @Override public void onBannerLoaded() { events.add("loaded"); container.addView(banner); }
            @Override public void onBannerFailed(AdError error) { events.add("failed"); }
            @Override public void onBannerClicked(AdSourceInfo info) { events.add("clicked"); }
            @Override public void onBannerShow(AdSourceInfo info) { events.add("shown"); }
            @Override public void onBannerClose() { events.add("closed"); }
            @Override public void onBannerAutoRefreshed(AdSourceInfo info) { events.add("refreshed"); }
            @Override public void onBannerAutoRefreshFail(AdError error) { events.add("refreshFailed"); }
        });

        AppTestSupport.waitFor(() -> events.contains("shown"));
        // After loading, the banner holds a single child group: child 0 is the title and child 1
        // the close mark.
        assertEquals(1, banner.getChildCount());
        ViewGroup bannerView = (ViewGroup) banner.getChildAt(0);
        TextView title = (TextView) bannerView.getChildAt(0);
        assertEquals("Read more, earn more", title.getText().toString());
        title.performClick();
        assertTrue(events.contains("clicked"));

        // 横幅角上的关闭标记：onBannerClose，横幅从容器里移走
        bannerView.getChildAt(1).performClick();
        assertTrue(events.contains("closed"));
        // Closing removes the loaded view from the banner but leaves the banner itself in the
        // container.
        assertEquals(0, banner.getChildCount());
    }
}
