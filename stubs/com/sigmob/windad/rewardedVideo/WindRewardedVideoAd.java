// Stand-in for the Sigmob SDK's shared rewarded video object (com.sigmob.windad.rewardedVideo.WindRewardedVideoAd).
// It answers on the main thread through the one registered listener: a load after init marks the requested
// placement ready, a show of a ready placement plays it (start, end, close with the reward) and uses it up.
// Without init a load fails, a show of a placement that is not ready reports a play error.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static WindRewardedVideoAd instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> ready = new HashSet<>();
    private String appId;
    private WindRewardedVideoAdListener listener;

    public static synchronized WindRewardedVideoAd sharedInstance() {
        if (instance == null) {
            instance = new WindRewardedVideoAd();
        }
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void loadAd(final WindVideoAdRequest request) {
        final WindRewardedVideoAdListener target = listener;
        final String placementId = request.getPlacementId();
        handler.post(() -> {
            if (appId == null) {
                target.onVideoAdLoadError(new WindAdError(600100, "sdk not init"), placementId);
                return;
            }
            synchronized (this) {
                ready.add(placementId);
            }
            target.onVideoAdPreLoadSuccess(placementId);
            target.onVideoAdLoadSuccess(placementId);
        });
    }

    public boolean show(Activity activity, WindVideoAdRequest request) {
        final WindRewardedVideoAdListener target = listener;
        final String placementId = request.getPlacementId();
        final boolean playable;
        synchronized (this) {
            playable = ready.remove(placementId);
        }
        handler.post(() -> {
            if (!playable) {
                target.onVideoAdPlayError(new WindAdError(600200, "ad not ready"), placementId);
                return;
            }
            target.onVideoAdPlayStart(placementId);
            target.onVideoAdPlayEnd(placementId);
            target.onVideoAdClosed(new WindRewardInfo(true), placementId);
        });
        return playable;
    }
}
