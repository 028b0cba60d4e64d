/*
 * Builds one rewarded video ad for a fixed placement, attaches per-network settings and a callback
 * that logs and toasts each event, then lets four buttons check readiness, load, show and clear
 * the ad view. initRewardAd runs from onCreate before any listener is attached, because every
 * button handler and both lifecycle overrides dereference rewardAd. onPause and onResume pass the
 * activity lifecycle on to the ad object.
 */
package com.aldanor.catfish;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import mediation.sdk.rewardvideo.api.RewardedVideoAd;
import mediation.sdk.rewardvideo.api.RewardedVideoCallback;

import app.sdk.api.AdError;
import app.sdk.api.AdSourceInfo;

import com.torvanix.network.mintegral.MintegralTorvaNixRewardedVideoSetting;
import com.torvanix.network.toutiao.TTTorvaNixRewardedVideoSetting;

public class AdTestActivity extends Activity {
    /**
     * Shared by the callback setup, every button handler and the lifecycle overrides; it is
     * non-null from onCreate onward because initRewardAd assigns it before any listener exists.
     */
    RewardedVideoAd rewardAd;
    private static String TAG_LOG = "RewardVideoAdActivity";

    /**
     * Registers one settings object per network id on the current rewardAd, so it only works once
     * rewardAd has been assigned.
     */
    private void configureRewardSettings() {
        MintegralTorvaNixRewardedVideoSetting mintegralTorvaNixRewardedVideoSetting = new MintegralTorvaNixRewardedVideoSetting();
        // 6: Mintegral
        rewardAd.addNetworkSetting(6, mintegralTorvaNixRewardedVideoSetting);

        TTTorvaNixRewardedVideoSetting ttTorvaNixRewardedVideoSetting = new TTTorvaNixRewardedVideoSetting();
        // Only this network's settings ask for permissions; the other settings object is
        // registered with its defaults.
        ttTorvaNixRewardedVideoSetting.setRequirePermission(true);
        // 15: Toutiao
        rewardAd.addNetworkSetting(15, ttTorvaNixRewardedVideoSetting);
    }

    private void initRewardAd() {
        // A repeat call destroys the previous ad object before replacing it, so the old instance
        // is released rather than just dropped.
        if (rewardAd != null) {
            rewardAd.destroy();
            rewardAd = null;
        }

        rewardAd = new RewardedVideoAd(this, "YOUR_REWARDED_VIDEO_PLACEMENT_ID");
        rewardAd.setUserData("test_userid_001", "");
        // This must run after the ad object is created, because it calls addNetworkSetting on
        // rewardAd.
        configureRewardSettings();

        // Each event both logs at info level under TAG_LOG and shows a short toast with the same
        // event name, so the outcome of load and show is visible on screen.
        rewardAd.setCallback(new RewardedVideoCallback() {
            @Override
            public void onRewardedVideoAdLoaded() {
                Log.i(TAG_LOG, "onRewardedVideoAdLoaded");
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdLoaded", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdPlayStart(AdSourceInfo adSourceInfo) {
                Log.i(TAG_LOG, "onRewardedVideoAdPlayStart");
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdPlayStart", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdPlayEnd(AdSourceInfo adSourceInfo) {
                Log.i(TAG_LOG, "onRewardedVideoAdPlayEnd");
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdPlayEnd", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(AdSourceInfo adSourceInfo) {
                Log.i(TAG_LOG, "onRewardedVideoAdPlayClicked");
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdPlayClicked", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                // Load failures carry only an AdError, while play failures below also receive an
                // AdSourceInfo.
                Log.i(TAG_LOG, "onRewardedVideoAdFailed error:" + adError.describe());
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdFailed:" + adError.describe(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, AdSourceInfo adSourceInfo) {
                Log.i(TAG_LOG, "onRewardedVideoAdPlayFailed error:" + adError.describe());
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdPlayFailed:" + adError.describe(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onReward(AdSourceInfo info) {
                Log.i(TAG_LOG, "onReward");
                Toast.makeText(AdTestActivity.this, "onReward", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardedVideoAdClosed(AdSourceInfo adSourceInfo) {
                Log.i(TAG_LOG, "onRewardedVideoAdClosed ");
                Toast.makeText(AdTestActivity.this, "onRewardedVideoAdClosed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_test_layout);
        initRewardAd();
        findViewById(R.id.is_ad_ready_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reports the current state and shows it; the load button is what requests an
                // ad.
                boolean isReady = rewardAd.isReady();
                Toast.makeText(AdTestActivity.this, "video ad ready status:" + isReady, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.loadAd_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns nothing; the outcome is reported through onRewardedVideoAdLoaded or
                // onRewardedVideoAdFailed on the callback.
                rewardAd.load();
            }
        });
        findViewById(R.id.show_ad_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardAd.show();
            }
        });
        findViewById(R.id.clean_ad_view_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rewardAd.clearAdView();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarded after the superclass call; this relies on onCreate having already assigned
        // rewardAd.
        rewardAd.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        rewardAd.onResume();

    }
}
