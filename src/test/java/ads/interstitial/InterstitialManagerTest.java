/*
 * A Robolectric test that loads an interstitial, shows it, and checks the exact order of listener
 * callbacks.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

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
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterstitialManagerTest {

    @Test
    public void loadShowAndClose() throws Exception {
        // Initialises the SDK with test settings before the manager is created.
        AdSdkTestSupport.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records each callback in arrival order for the final sequence check.
        final List<String> events = new ArrayList<>();
        InterstitialManager interstitial = new InterstitialManager(activity, "interstitial_demo");
        interstitial.setListener(new InterstitialListener() {
            @Override public void onAdLoadFailed(AdError adError) { events.add("loadFailed"); }
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onAdShowFailed(AdError adError) { events.add("showFailed"); }
            @Override public void onAdClicked(AdSourceInfo info) { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdImpression(AdSourceInfo info) { events.add("impression"); }
            @Override public void onAdRewarded(AdSourceInfo info) { events.add("rewarded"); }
        });

        interstitial.loadAd();
        // Loading is asynchronous, so the test waits for the loaded event before asserting
        // readiness.
        AppTestSupport.waitFor(() -> events.contains("loaded"));
        assertTrue(interstitial.isReady());

        interstitial.show();
        // The impression is the last expected event, so waiting for it covers the whole show flow.
        AppTestSupport.waitFor(() -> events.contains("impression"));
        // Requires exactly this order, with impression after closed and no failure or click
        // events.
        assertEquals(Arrays.asList("loaded", "shown", "rewarded", "closed", "impression"), events);
    }
}
