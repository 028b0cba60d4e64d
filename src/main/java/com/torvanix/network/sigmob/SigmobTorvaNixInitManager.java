/*
 * init calls Sigmob's shared init only when appId differs from the last one seen; the listener is
 * told it has finished synchronously in both cases. loadInterstitial sets the shared listener
 * before each load, so a later load replaces the listener of an earlier one.
 */
package com.torvanix.network.sigmob;

import android.app.Activity;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;

/**
 * Initialises Sigmob once per app id and starts loads on its shared rewarded video instance,
 * which reports to one listener at a time.
 */
public class SigmobTorvaNixInitManager {
    private static SigmobTorvaNixInitManager sInstance;
    /**
     * The app id of the last real init. It is null until the first init.
     */
    private String initAppId;

    public interface InitListener {
        void onFinish();
    }

    public static synchronized SigmobTorvaNixInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new SigmobTorvaNixInitManager();
        }
        return sInstance;
    }

    public void init(Activity activity, String appId, String appKey, InitListener listener) {
        // appId must not be null, because equals is called on it. A repeated id skips the SDK
        // init.
        if (!appId.equals(initAppId)) {
            WindRewardedVideoAd.sharedInstance().init(activity.getApplicationContext(), appId, appKey);
            initAppId = appId;
        }
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void loadInterstitial(String placementId, WindVideoAdRequest request, WindRewardedVideoAdListener listener) {
        // The listener is set before loadAd so the results of this load reach it.
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(listener);
        WindRewardedVideoAd.sharedInstance().loadAd(request);
    }
}
