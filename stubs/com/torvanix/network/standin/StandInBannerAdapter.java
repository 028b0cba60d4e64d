// Stand-in for an ad network's banner adapter and SDK (none can be had). It answers on the main thread
// through the banner adapter callbacks: "fail" in the unit's content makes the load fail with that message;
// otherwise the banner is a text view showing the content's "title" that reports a click when tapped.
package com.torvanix.network.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import ads.banner.adapter.BannerAdapter;
import ads.banner.adapter.BannerAdapterListener;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.Map;

public class StandInBannerAdapter extends BannerAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView bannerView;

    @Override
    public void loadBannerAd(TorvaNixBannerView view, Context context, Map<String, Object> config,
                             NetworkTypeProvider provider, final BannerAdapterListener listener) {
        final Object fail = config.get("fail");
        if (fail == null) {
            bannerView = new TextView(context);
            bannerView.setGravity(Gravity.CENTER);
            bannerView.setText(String.valueOf(config.get("title")));
            bannerView.setOnClickListener(v -> listener.onAdClicked(this));
        }
        handler.post(() -> {
            if (fail != null) {
                listener.onAdLoadFailed(this, AdResultFactory.create("4001", "204", String.valueOf(fail)));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }
}
