/*
 * Robolectric test that walks AdTestActivity's ready, load, show and clear buttons. The
 * rewarded-video callbacks arrive asynchronously, so after each load or show the test polls the
 * main looper through AppTestSupport.waitFor until the expected text is the latest toast. Only
 * then does it click the next button and check the toast it produces.
 */
package com.aldanor.catfish;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.sdk.api.AdSdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdTestActivityTest {

    @Test
    public void readyLoadShowAndClearButtons() throws Exception {
        // The SDK is initialised against this test's Application before the activity is built.
        AdSdkTestSupport.init(RuntimeEnvironment.getApplication());
        AdTestActivity activity = Robolectric.buildActivity(AdTestActivity.class).setup().get();

        activity.findViewById(R.id.is_ad_ready_btn).performClick();
        assertEquals("video ad ready status:false", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.loadAd_btn).performClick();
        // waitFor idles the main looper every 20 ms and fails after 500 tries, about 10 s.
        AppTestSupport.waitFor(() -> "onRewardedVideoAdLoaded".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.is_ad_ready_btn).performClick();
        assertEquals("video ad ready status:true", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.show_ad_btn).performClick();
        AppTestSupport.waitFor(() -> "onRewardedVideoAdClosed".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.loadAd_btn).performClick();
        AppTestSupport.waitFor(() -> "onRewardedVideoAdLoaded".equals(ShadowToast.getTextOfLatestToast()));
        // The ad is loaded again first, so the final false comes from the clear button and not
        // from an ad already used by show.
        activity.findViewById(R.id.clean_ad_view_btn).performClick();
        activity.findViewById(R.id.is_ad_ready_btn).performClick();
        assertEquals("video ad ready status:false", ShadowToast.getTextOfLatestToast());
    }
}
