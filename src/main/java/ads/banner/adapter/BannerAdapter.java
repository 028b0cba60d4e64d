package ads.banner.adapter;

import android.content.Context;

import app.sdk.api.NetworkTypeProvider;

import ads.banner.BannerAdBase;

import com.torvanix.banner.api.TorvaNixBannerView;

import java.util.Map;

/**
 * Classes that need to load banner ad extend this class to implement their own load logic.
 *
 */
public abstract class BannerAdapter extends BannerAdBase {

    public abstract void loadBannerAd(TorvaNixBannerView bannerView, Context context,
                                      Map<String, Object> config,
                                      NetworkTypeProvider networkTypeProvider,
                                      BannerAdapterListener bannerAdListener);

    /**
     * Returns whether the banner is ready
     *
     * @return boolean
     **/
    @Override
    public boolean isAdReady() {
        return getBannerView() != null;
    }
}
