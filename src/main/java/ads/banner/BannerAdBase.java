/*
 * Base for banner adapters that expose a banner view and report when it is shown. notfiyShow does
 * nothing without tracking info; otherwise it logs a successful show, stamps the placement
 * repository's request id (empty if none is registered) and tracks event codes 4 and 13.
 */
package ads.banner;

import android.content.Context;
import android.view.View;

import ad.cache.AdAdapter;
import ad.cache.SdkConstants;
import ad.cache.AdRepository;
import ad.cache.EventTracker;
import ad.cache.TrackingInfo;

public abstract class BannerAdBase extends AdAdapter {
    public abstract View getBannerView();

    public final void notfiyShow(Context context) {
        TrackingInfo trackingInfo = getTrackingInfo();
        if (trackingInfo != null) {
            log(SdkConstants.AdEventConstants.SHOW, SdkConstants.AdEventConstants.SUCCESS, "");
            AdRepository repository = AdRepository.get(trackingInfo.getPlacementId());
            trackingInfo.requestId = repository != null ? repository.getRequestId() : "";
            EventTracker.getInstance(context).track(4, trackingInfo);
            EventTracker.getInstance(context).track(13, trackingInfo);
        }
    }
}
