/*
 * Base for per-network ad adapters. It holds the tracking record and ad-source group unit that
 * other code attaches, a refresh flag and a weak Activity reference that subclasses read.
 * Subclasses must implement isAdReady and may override the defaults here, which report no SDK
 * version, no pre-held ad and do nothing on clean.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;

import app.sdk.api.NetworkTypeProvider;
import strategy.AdUnitStore;
import util.codec.Logger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 广告平台适配器基类：保存打点信息和广告源配置，子类按广告形式实现加载与展示
 */
public abstract class AdAdapter {
    private TrackingInfo mTrackingInfo;
    private AdUnitStore.GroupUnit mUnitgroupInfo;
    protected boolean mRefresh;
    /**
     * Weak, so a cached adapter does not keep a finished Activity alive; refreshActivityContext
     * replaces the reference each time it is called.
     */
    protected WeakReference<Activity> mActivityRef;

    public TrackingInfo getTrackingInfo() {
        return mTrackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        mTrackingInfo = trackingInfo;
    }

    public AdUnitStore.GroupUnit getmUnitgroupInfo() {
        return mUnitgroupInfo;
    }

    public void setmUnitgroupInfo(AdUnitStore.GroupUnit unit) {
        mUnitgroupInfo = unit;
    }

    public void setRefresh(boolean refresh) {
        mRefresh = refresh;
    }

    public String getSDKVersion() {
        return "";
    }

    /**
     * 询问广告平台是否已持有该广告源可展示的广告，默认没有
     */
    public boolean initNetworkObjectByPlacementId(Context context, HashMap<String, Object> serverExtras, NetworkTypeProvider provider) {
        return false;
    }

    public abstract boolean isAdReady();

    public void log(String action, String status, String extra) {
        // The field is read once into a local so the null check and the two reads below see the
        // same object.
        TrackingInfo info = mTrackingInfo;
        // Logs action|status|placement|unit|extra; when no tracking info is set, the placement and
        // unit part is an empty string.
        Logger.debug("AdAdapter", action + "|" + status + "|" + (info != null ? info.getPlacementId() + "|" + info.getUnitId() : "") + "|" + extra);
    }

    public void clean() {
    }

    public void refreshActivityContext(Activity activity) {
        mActivityRef = new WeakReference<Activity>(activity);
    }
}
