/*
 * Public description of a served ad that carries only its network type and ad source id, copied
 * from an adapter's tracking info. When the adapter or its tracking info is null, the defaults of
 * -1 and an empty id remain.
 */
package app.sdk.api;

import ad.cache.AdAdapter;
import ad.cache.TrackingInfo;

public class AdSourceInfo {

    private int networkType = -1;

    private String adsourceId = "";

    public void setNetworkType(int type) {
        networkType = type;
    }

    public int getNetworkType() {
        return networkType;
    }

    public String describe() {
        return "TorvaNixAdInfo -->\n" +
                "\tNetworkType: " + networkType + "\n" +
                "\tAdsourceId: " + adsourceId + "\n" +
                "<-- TorvaNixAdInfo";
    }

    public void setAdsourceId(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    /**
     * A null adapter gives a default instance, and an adapter with null tracking info gives the
     * same result through fromTrackingInfo.
     */
    public static AdSourceInfo fromAd(AdAdapter ad) {
        if (ad != null) {
            TrackingInfo trackingInfo = ad.getTrackingInfo();
            return fromTrackingInfo(trackingInfo);
        }

        return new AdSourceInfo();
    }

    public static AdSourceInfo fromTrackingInfo(TrackingInfo trackingInfo) {
        AdSourceInfo adSourceInfo = new AdSourceInfo();

        if (trackingInfo != null) {
            adSourceInfo = fillTrackingInfo(adSourceInfo, trackingInfo);
        }
        return adSourceInfo;
    }

    /**
     * Copies only those two fields and returns the same instance it was given.
     */
    private static AdSourceInfo fillTrackingInfo(AdSourceInfo info, TrackingInfo trackingInfo) {
        info.setNetworkType(trackingInfo.getNetworkType());
        info.setAdsourceId(trackingInfo.getAdsourceId());
        return info;
    }
}
