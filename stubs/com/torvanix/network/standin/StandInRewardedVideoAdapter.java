// Stand-in for an ad network's rewarded-video adapter and SDK (none can be had). It answers on the main
// thread through the adapter callbacks the SDK listens to, from the unit's content: "fail" makes the load
// fail with that message; otherwise the load fills, and a show plays start, (a click when "click" is true),
// end, reward and close, after which the ad is used up. "delay" holds the load's answer back that many ms.
package com.torvanix.network.standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoAdapter;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoEventListener;
import mediation.sdk.rewardvideo.custom.adapter.RewardedVideoLoadListener;

import java.util.Map;

public class StandInRewardedVideoAdapter extends RewardedVideoAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;
    private boolean click;

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtras, NetworkTypeProvider provider,
                                  final RewardedVideoLoadListener listener) {
        loadListener = listener;
        final Object fail = serverExtras.get("fail");
        click = Boolean.TRUE.equals(serverExtras.get("click"));
        final Object delay = serverExtras.get("delay");
        handler.postDelayed(() -> {
            if (fail != null) {
                listener.onAdLoadFailed(this, AdResultFactory.create("4001", "204", String.valueOf(fail)));
            } else {
                ready = true;
                listener.onAdLoaded(this);
            }
        }, delay instanceof Number ? ((Number) delay).longValue() : 0);
    }

    @Override
    public boolean isAdReady() {
        return ready;
    }

    @Override
    public void show(Activity activity) {
        final RewardedVideoEventListener listener = impressionListener;
        final boolean playable = ready;
        ready = false;
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!playable) {
                listener.onVideoPlayFailed(this, AdResultFactory.create(AdResultFactory.SHOW_FAILED_CODE, "", "not loaded"));
                return;
            }
            listener.onVideoPlayStart(this);
            if (click) {
                listener.onVideoClicked(this);
            }
            listener.onVideoPlayEnd(this);
            listener.onReward(this);
            listener.onVideoClosed(this);
        });
    }
}
