/*
 * Loads a native ad with TorvaNixNativeLoader and renders it into a TorvaNixNativeAdView using the
 * app's TorvaNixRenders. It then checks the rendered title, the impression that is reported once
 * the view is attached, the click callback, and that destroy removes the view's click listener.
 * The calls run in the order the code needs: load, wait for the loaded callback, create the ad,
 * render, prepareView, then set the interaction listener.
 */
package com.torvanix.nativead.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.api.AdError;
import app.sdk.api.AdSdkTestSupport;
import app.sdk.api.AdSourceInfo;

import com.aldanor.catfish.AppTestSupport;
import com.aldanor.catfish.ui.ad.TorvaNixRenders;
import com.torvanix.nativead.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TorvaNixNativeLoaderTest {

    @Test
    public void nativeAdRendersAndReportsImpressionAndClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdSdkTestSupport.init(app);
        final List<String> events = new ArrayList<>();

        // 与信息流广告行相同的调用
        TorvaNixNativeLoader loader = new TorvaNixNativeLoader(app, "YOUR_UNIT_ID", new NativeAdLoadListener() {
            @Override public void onNativeAdLoaded() { events.add("loaded"); }
            @Override public void onNativeAdLoadFail(AdError adError) { events.add("failed"); }
        });
        // Extras are set on the loader before loadWithExtras, which is called with null here.
        Map<String, Object> extras = new HashMap<>();
        extras.put("gdtadtype", "3");
        loader.setExtras(extras);
        loader.loadWithExtras(null);
        AppTestSupport.waitFor(() -> events.contains("loaded"));

        // createNativeAd is called only after the loaded callback has fired.
        TorvaNixNativeAd ad = loader.createNativeAd();
        assertNotNull(ad);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TorvaNixNativeAdView adView = new TorvaNixNativeAdView(activity);
        ad.render(adView, new TorvaNixRenders(app));
        ad.prepareView(adView);
        ad.setAdListener(new NativeAdInteractionListener() {
            @Override public void onAdImpressed(TorvaNixNativeAdView view, AdSourceInfo info) { events.add("impression"); }
            @Override public void onAdClicked(TorvaNixNativeAdView view, AdSourceInfo info) { events.add("click"); }
            @Override public void onAdVideoStart(TorvaNixNativeAdView view) { }
            @Override public void onAdVideoEnd(TorvaNixNativeAdView view) { }
            @Override public void onAdVideoProgress(TorvaNixNativeAdView view, int progress) { }
        });
        // The title view comes from the native ad module's own layout resources, so that module's
        // R class is imported rather than the app's.
        TextView title = adView.findViewById(R.id.torvanix_plugin_auto_banner_title);
        assertEquals("Today's pick", title.getText().toString());

        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        root.addView(adView);
        // No wait comes before this check, so the impression must be reported at the moment the
        // view is attached to the activity's window.
        assertTrue(events.contains("impression"));
        adView.performClick();
        // The click must be the newest event, after the earlier loaded and impression entries.
        assertEquals("click", events.get(events.size() - 1));

        // 销毁后广告平台不再监听这个视图
        ad.destroy();
        assertFalse(adView.hasOnClickListeners());
    }
}
