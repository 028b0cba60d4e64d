/*
 * Robolectric tests of AdSdk. They cover init with and without a callback against a stub server,
 * GDPR level storage, channel, extra info and per-network user data, and the consent screen.
 */
package app.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import ad.cache.ConfigManager;
import strategy.AppStrategyManager;

import com.aldanor.catfish.AppTestSupport;
import com.torvanix.activity.TorvaNixGdprAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdSdkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initWithCallbackReadsStrategy() throws Exception {
        // Starts the stub server and resets the init state so init runs its full path.
        AdSdkTestSupport.startServer();
        AdSdkTestSupport.resetInitState();
        // An array, so the anonymous callback can write the result.
        final boolean[] success = new boolean[1];
        AdSdk.init(app, AdSdkTestSupport.APP_ID, AdSdkTestSupport.APP_KEY, new InitCallback() {
            @Override
            public void onSuccess() {
                success[0] = true;
            }

            @Override
            public void onError(String result) {
            }
        });
        // Checked with no wait, so onSuccess must run before init returns.
        assertTrue(success[0]);
        // The strategy arrives later, so the test waits until the stub's tag "stub-strategy" is
        // readable.
        AppTestSupport.waitFor(() -> "stub-strategy".equals(AppStrategyManager.getInstance(app).getTag(AdSdkTestSupport.APP_ID)));
    }

    @Test
    public void initWithoutCallbackReadsStrategy() throws Exception {
        AdSdkTestSupport.init(app);
        // The app id is stored synchronously by init.
        assertEquals(AdSdkTestSupport.APP_ID, ConfigManager.getInstance().getAppId());
        AppTestSupport.waitFor(() -> "stub-strategy".equals(AppStrategyManager.getInstance(app).getTag(AdSdkTestSupport.APP_ID)));
    }

    @Test
    public void consentLevelIsStored() {
        // A DEVICE level also counts as consented.
        AdSdk.setGDPRUploadDataLevel(app, AdSdk.UPLOAD_DATA_DEVICE);
        assertEquals(AdSdk.UPLOAD_DATA_DEVICE, AdSdk.getGdprUploadDataLevel(app));
        assertTrue(AdSdk.isGdprConsented(app));
        AdSdk.setGDPRUploadDataLevel(app, AdSdk.UPLOAD_DATA_ALL);
        assertEquals(AdSdk.UPLOAD_DATA_ALL, AdSdk.getGdprUploadDataLevel(app));
    }

    @Test
    public void channelExtraInfoAndUserData() {
        AdSdk.setChannel("huawei_store");
        // This second value, with a space and "!", must be rejected, leaving "huawei_store".
        AdSdk.setChannel("bad channel!");
        assertEquals("huawei_store", ConfigManager.getInstance().getChannel());
        AdSdk.setSubChannel("sub-01");
        // The stored sub-channel is returned whatever argument is passed.
        assertEquals("sub-01", ConfigManager.getInstance().getSubChannel("any"));

        AdSdk.setExtraInfo(Collections.singletonMap("user_level", "3"));
        // Extra info lands in the custom map that loads pass on.
        assertEquals("3", ConfigManager.getInstance().getCustomMap().get("user_level"));

        Map<String, Object> userData = new HashMap<>();
        userData.put("age", 20);
        userData.put("gender", "f");
        AdSdk.setUserData(app, 6, userData);
        assertEquals(userData, AdSdk.getUserData(app, 6));
        // Network 15 has no data set and must give an empty map, not null.
        assertTrue(AdSdk.getUserData(app, 15).isEmpty());
    }

    @Test
    public void showGdprAuthOpensConsentScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.showGdprAuth(activity);
        // showGdprAuth must start the consent activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TorvaNixGdprAuthActivity.class.getName(), started.getComponent().getClassName());

        // Builds the consent screen from the captured intent.
        ActivityController<TorvaNixGdprAuthActivity> screen = Robolectric.buildActivity(TorvaNixGdprAuthActivity.class, started).setup();
        // Clicking button2 must finish the screen and leave consent set with upload level NONE.
        screen.get().findViewById(android.R.id.button2).performClick();
        assertTrue(screen.get().isFinishing());
        assertTrue(AdSdk.isGdprConsented(app));
        assertEquals(AdSdk.UPLOAD_DATA_NONE, AdSdk.getGdprUploadDataLevel(app));
    }
}
