// Stand-in for an ad network's banner adapter and SDK (none can be had). It answers on the main thread
// through the banner adapter callbacks: "fail" in the unit's content makes the load fail with that message;
// otherwise the banner is a text view showing the content's "title" that reports a click when tapped, with a
// small close mark in its corner that reports the close.
package com.torvanix.network.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.banner.adapter.BannerAdapter;
import ads.banner.adapter.BannerAdapterListener;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.Map;

public class StandInBannerAdapter extends BannerAdapter {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout bannerView;

    @Override
    public void loadBannerAd(TorvaNixBannerView view, Context context, Map<String, Object> config,
                             NetworkTypeProvider provider, final BannerAdapterListener listener) {
        final Object fail = config.get("fail");
        if (fail == null) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(String.valueOf(config.get("title")));
            title.setOnClickListener(v -> listener.onAdClicked(this));
            TextView close = new TextView(context);
            close.setText("×");
            close.setContentDescription("关闭");
            close.setPadding(12, 0, 12, 0);
            close.setOnClickListener(v -> listener.onAdClosed(this));
            bannerView = new FrameLayout(context);
            bannerView.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            bannerView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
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
