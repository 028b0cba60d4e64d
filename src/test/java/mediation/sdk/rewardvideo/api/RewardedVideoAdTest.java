/*
 * Drives RewardedVideoAd end to end under Robolectric against the ad server set up by
 * AdSdkTestSupport.init, and checks the order of the callbacks that a Recorder captures. Each test
 * builds its ad through create, which also replaces the server field. It then calls load and waits
 * for a callback string; for ads it shows, it calls show and waits for "closed". The placement id
 * picks the scenario: a fill with a click, a no-fill failure, a slow first batch, or a daily cap.
 * Most tests compare the whole event list, so an extra or reordered callback fails them.
 */
package mediation.sdk.rewardvideo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.sdk.api.AdError;
import app.sdk.api.AdSdkTestSupport;
import app.sdk.api.AdSourceInfo;

import com.aldanor.catfish.AppTestSupport;
import com.torvanix.network.mintegral.MintegralTorvaNixRewardedVideoSetting;
import com.torvanix.network.toutiao.TTTorvaNixRewardedVideoSetting;
import com.torvanix.stub.AdServerHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedVideoAdTest {

    /**
     * 按顺序记下回调
     */
    static class Recorder implements RewardedVideoCallback {
        /**
         * Each callback appends one fixed string, and a load failure appends "failed " plus the
         * AdError code. That lets a test compare the list with Arrays.asList directly, for example
         * ["failed 4001"].
         */
        final List<String> events = new ArrayList<>();
        /**
         * Set only by onReward so a test can check which network paid. It stays null if no reward
         * arrives, and then the getNetworkType assertions throw instead of failing cleanly.
         */
        AdSourceInfo rewardInfo;

        @Override public void onRewardedVideoAdLoaded() { events.add("loaded"); }
        @Override public void onRewardedVideoAdFailed(AdError error) { events.add("failed " + error.getCode()); }
        @Override public void onRewardedVideoAdPlayStart(AdSourceInfo info) { events.add("start"); }
        @Override public void onRewardedVideoAdPlayEnd(AdSourceInfo info) { events.add("end"); }
        @Override public void onRewardedVideoAdPlayClicked(AdSourceInfo info) { events.add("clicked"); }
        @Override public void onRewardedVideoAdPlayFailed(AdError error, AdSourceInfo info) { events.add("playFailed"); }
        @Override public void onReward(AdSourceInfo info) { events.add("reward"); rewardInfo = info; }
        @Override public void onRewardedVideoAdClosed(AdSourceInfo info) { events.add("closed"); }
    }

    private AdServerHandler server;

    private RewardedVideoAd create(String placementId, Recorder recorder) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reassigned on every create, so the server that a test queries is the one this ad was
        // built against.
        server = AdSdkTestSupport.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardedVideoAd ad = new RewardedVideoAd(activity, placementId);
        ad.setUserData("user_001", "");
        // The tests later expect the reward to come from network type 6, the key given to the
        // Mintegral setting here. The slow test's comment names 15 as the nw_firm_id of its
        // second-batch source.
        ad.addNetworkSetting(6, new MintegralTorvaNixRewardedVideoSetting());
        TTTorvaNixRewardedVideoSetting tt = new TTTorvaNixRewardedVideoSetting();
        tt.setRequirePermission(true);
        ad.addNetworkSetting(15, tt);
        ad.setCallback(recorder);
        return ad;
    }

    @Test
    public void loadShowRewardAndClose() throws Exception {
        final Recorder recorder = new Recorder();
        RewardedVideoAd ad = create("rewarded_click_demo", recorder);
        // A new ad must not report ready before load.
        assertFalse(ad.isReady());

        ad.load();
        AppTestSupport.waitFor(() -> recorder.events.contains("loaded"));
        assertTrue(ad.isReady());

        ad.show();
        AppTestSupport.waitFor(() -> recorder.events.contains("closed"));
        // The exact order matters: the reward comes after play end and before close.
        assertEquals(Arrays.asList("loaded", "start", "clicked", "end", "reward", "closed"), recorder.events);
        assertEquals(6, recorder.rewardInfo.getNetworkType());
        // The shown ad is used up, so it is no longer ready after it closes.
        assertFalse(ad.isReady());
        // 关闭统计经上报接口到达服务端
        AppTestSupport.waitFor(() -> server.uploads("close") > 0);
    }

    @Test
    public void loadFailureIsReportedOnce() throws Exception {
        final Recorder recorder = new Recorder();
        RewardedVideoAd ad = create("rewarded_no_fill", recorder);

        ad.load();
        // Waits for the first callback and then idles another 500 ms. A second, duplicate failure
        // would land in events before the assertion, which expects exactly one.
        AppTestSupport.waitFor(() -> !recorder.events.isEmpty());
        AppTestSupport.idle(500);
        assertEquals(Arrays.asList("failed 4001"), recorder.events);
        assertFalse(ad.isReady());
    }

    @Test
    public void aUnitPastItsTimeoutCountsOnceInItsBatch() throws Exception {
        final Recorder recorder = new Recorder();
        RewardedVideoAd ad = create("rewarded_slow_demo", recorder);
        ad.load();
        // 第一批两个广告源：rv_late_1 超时（100 ms）后 300 ms 才报失败，rv_slow_1 2 s 后填充；
        // 第二批的 rv_next_1（nw_firm_id 15）要等第一批都有结果才请求。时钟每次前进 20 ms
        AppTestSupport.waitFor(() -> {
            // Timeouts and delayed fills are timed on the main looper's clock, which Robolectric
            // only moves when asked. Stepping 20 ms per poll lets the 100 ms timeout, the 300 ms
            // late failure and the 2 s fill happen in order.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return recorder.events.contains("loaded");
        });
        ad.show();
        AppTestSupport.waitFor(() -> recorder.events.contains("closed"));
        // Type 6 rather than 15 shows that the ad came from the first batch and not from
        // rv_next_1.
        assertEquals(6, recorder.rewardInfo.getNetworkType());
    }

    @Test
    public void dailyCapRefusesTheNextLoadAfterOneShow() throws Exception {
        final Recorder recorder = new Recorder();
        RewardedVideoAd ad = create("rewarded_capped_demo", recorder);
        ad.load();
        AppTestSupport.waitFor(() -> recorder.events.contains("loaded"));
        // The close count is taken before show, so the later wait needs a new upload and cannot
        // pass on one left from an earlier test.
        int closes = server.uploads("close");
        ad.show();
        AppTestSupport.waitFor(() -> recorder.events.contains("closed"));
        // 展示记录与上报在同一后台队列里，关闭统计到达服务端时展示已记下
        AppTestSupport.waitFor(() -> server.uploads("close") > closes);

        // caps_d = 1：当天已展示一次，下一次加载被上限拒绝
        recorder.events.clear();
        ad.load();
        AppTestSupport.waitFor(() -> !recorder.events.isEmpty());
        // The second load fails with code 4004 and does not reach the loaded callback.
        assertEquals(Arrays.asList("failed 4004"), recorder.events);
        assertFalse(ad.isReady());
    }
}
