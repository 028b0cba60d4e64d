/*
 * Loads and shows an interstitial ad through the Sigmob rewarded-video SDK, and passes the SDK's
 * listener callbacks on to the base adapter's load and show listeners. loadInterstitialAd checks
 * the service extras and the context, then starts the SDK through SigmobTorvaNixInitManager. Once
 * init finishes, it builds a WindVideoAdRequest and asks the manager to load, with this adapter as
 * the SDK listener. The placementId and adRequest fields are shared state: a load sets them and
 * isAdReady and show read them, so show can only act after a load has reached the init callback.
 */
package com.torvanix.network.sigmob;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import ads.interstitial.adapter.AdapterLoadListener;
import ads.interstitial.adapter.BaseInterstitialAdapter;
import util.codec.Logger;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;

import java.util.Map;

public class SigmobTorvaNixInterstitialAdapter extends BaseInterstitialAdapter implements WindRewardedVideoAdListener {

    private static final String TAG = "SigmobTorvaNixInterstitialAdapter";
    /**
     * Starts empty, so isAdReady queries an empty placement until a load supplies one; it keeps
     * the last value if later extras omit the key.
     */
    private String placementId = "";
    /**
     * Built only inside the init callback, and show passes it to the SDK, so it stays null until
     * init has finished.
     */
    private WindVideoAdRequest adRequest;

    @Override
    public String getSDKVersion() {
        return SigmobTorvaNixConst.getSDKVersion();
    }

    @Override
    public boolean isAdReady() {
        // Checks the shared SDK instance for null before asking whether the stored placement has
        // an ad ready.
        return WindRewardedVideoAd.sharedInstance() != null && WindRewardedVideoAd.sharedInstance().isReady(placementId);
    }

    @Override
    public void loadInterstitialAd(Context context, final Map<String, Object> serviceExtras, NetworkTypeProvider networkTypeProvider, AdapterLoadListener loadListener) {
        // Stored first so that every early failure below, and the later SDK load callbacks, report
        // to this listener.
        this.loadListener = loadListener;
        if (serviceExtras == null) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(this, AdResultFactory.create("4001", "", "service params is empty."));
            }
            return;
        }
        String appId = "";
        String appKey = "";
        // A missing key leaves its value empty, and the check below turns that into a load
        // failure; for example, extras with only app_id and placement_id fail because appKey stays
        // empty.
        if (serviceExtras.containsKey("app_id")) {
            appId = serviceExtras.get("app_id").toString();
        }
        if (serviceExtras.containsKey("app_key")) {
            appKey = serviceExtras.get("app_key").toString();
        }
        if (serviceExtras.containsKey("placement_id")) {
            placementId = serviceExtras.get("placement_id").toString();
        }


        boolean isValid = !(TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placementId));

        if (!isValid) {
            if (this.loadListener != null) {
                AdError error = AdResultFactory.create("4001", "", "app_id、app_key、placement_id could not be null.");
                this.loadListener.onAdLoadFailed(this, error);
            }
            return;
        }

        // The context checks come after parameter checking, so a missing key is reported before a
        // null or non-Activity context.
        if (context == null) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(this, AdResultFactory.create("4001", "", "context = null."));
            }
            return;
        }
        if (!(context instanceof Activity)) {
            if (this.loadListener != null) {
                this.loadListener.onAdLoadFailed(this, AdResultFactory.create("4001", "", "context must be activity."));
            }
            return;
        }

        // The SDK load waits until the manager reports that init has finished;
        // onVideoAdLoadSuccess or onVideoAdLoadError later completes the load.
        SigmobTorvaNixInitManager.getInstance().init((Activity) context, appId, appKey, new SigmobTorvaNixInitManager.InitListener() {
            @Override
            public void onFinish() {
                Logger.debug(TAG, "load()...");

                adRequest = new WindVideoAdRequest(placementId, "", false, null);
                SigmobTorvaNixInitManager.getInstance().loadInterstitial(placementId, adRequest, SigmobTorvaNixInterstitialAdapter.this);
            }
        });
    }

    @Override
    public void show(Context context) {
        // Does nothing unless an ad is ready and the context is an Activity, and any exception is
        // caught here, so no show failure reaches showListener from this path.
        try {
            if (isAdReady()) {
                if (context instanceof Activity) {
                    WindRewardedVideoAd.sharedInstance().show((Activity) context, adRequest);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void clean() {
    }



    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * Only this callback completes a load; preload success and failure are just logged.
     */
    @Override
    public void onVideoAdLoadSuccess(String placementId) {
        if (loadListener != null) {
            loadListener.onAdLoaded(this);
        }
    }

    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {
        Logger.debug(TAG, "onVideoAdPreLoadSuccess()...");
    }

    @Override
    public void onVideoAdPreLoadFail(String placementId) {
        Logger.debug(TAG, "onVideoAdPreLoadFail()...");
    }

    @Override
    public void onVideoAdPlayStart(String placementId) {
        if (showListener != null) {
            showListener.onAdShown(this);
        }
    }

    @Override
    public void onVideoAdPlayEnd(String placementId) {
        // The reward is reported when playback ends, before the close callback.
        if (showListener != null) {
            showListener.onAdRewarded(this);
        }
    }

    @Override
    public void onVideoAdPlayError(WindAdError error, String placementId) {
        if (showListener != null) {
            // Uses the SDK's error code as the platform code and its string form as the message.
            showListener.onAdShowFailed(this, AdResultFactory.create(AdResultFactory.SHOW_FAILED_CODE, "" + error.getErrorCode(), error.toString()));
        }
    }

    @Override
    public void onVideoAdLoadError(WindAdError error, String placementId) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(this, AdResultFactory.create("4001", "" + error.getErrorCode(), error.toString()));
        }
    }

    @Override
    public void onVideoAdClicked(String placementId) {
        if (showListener != null) {
            showListener.onAdClicked(this);
        }
    }

    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
        if (showListener != null) {
            // Closing reports onAdClosed first and then onAdImpression.
            showListener.onAdClosed(this);
            showListener.onAdImpression(this);
        }
    }
}
