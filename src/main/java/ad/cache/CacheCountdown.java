/*
 * A countdown timer that reloads a placement's ad unit when it finishes and puts the result back
 * in the ad cache. onFinish gets a Context from the placement's repository. When the load type is
 * 1, it first fetches the unit group again over the network. refreshReward then builds an adapter,
 * resets tracking, releases the cached ad and passes control to the subclass's onRefreshReady. The
 * subclass then calls notifyRefreshed or onRefreshFailed, and the shared reported flag lets only
 * the first of these record a result.
 */
package ad.cache;

import android.content.Context;
import android.os.CountDownTimer;

import ad.sdk.network.NetworkRequest;
import strategy.AdUnitStore;
import app.sdk.api.AdError;
import util.codec.AdFactory;
import util.codec.Logger;

import java.util.List;

import org.json.JSONArray;

public abstract class CacheCountdown extends CountDownTimer {
    protected AdUnitStore.GroupUnit unitGroupInfo;
    protected TrackingInfo trackingInfo;
    protected AdUnitStore cachedUnit;

    /**
     * Set by whichever result call runs first, so later calls skip tracking and logging.
     * refreshReward clears it for each new refresh.
     */
    boolean reported = false;

    public CacheCountdown(long millisInFuture, long countDownInterval, AdUnitStore.GroupUnit groupUnit, TrackingInfo trackingInfo) {
        super(millisInFuture, countDownInterval);
        this.unitGroupInfo = groupUnit;
        this.trackingInfo = trackingInfo;
    }

    @Override
    public void onFinish() {
        // Without group or tracking info there is nothing to reload, so the timer just ends.
        if (unitGroupInfo == null || trackingInfo == null) {
            return;
        }
        AdRepository repository = AdRepository.get(trackingInfo.getPlacementId());
        final Context context = repository != null ? repository.getContext() : null;
        // Tracking and requests need a Context, so the refresh is dropped if the placement has no
        // repository.
        if (context == null) {
            return;
        }
        JSONArray unitGroupJson = new JSONArray();
        unitGroupJson.put(unitGroupInfo.toJson());

        // Unit groups of this load type are fetched again before refreshing
        if (unitGroupInfo.loadType == 1) {
            try {
                NetworkRequest networkRequest;
                // A non-numeric format makes parseInt throw. The catch below then only prints the
                // trace, and no refresh runs.
                networkRequest = new NetworkRequest(context, trackingInfo.getPlacementId(), Integer.parseInt(trackingInfo.getFormat()),
                        "[]", unitGroupJson.toString());

                networkRequest.start(new NetworkRequest.NetworkCallback() {
                    @Override
                    public final void onResponse(String adUnit, String message) {
                        final List<AdUnitStore.GroupUnit> groupUnitList = AdUnitStore.parseGroupUnits(adUnit);
                        // An empty response keeps the old group info and skips the refresh.
                        // Otherwise the first parsed group replaces it.
                        if (groupUnitList.size() > 0) {
                            unitGroupInfo = groupUnitList.get(0);
                            refreshReward(context);
                        }
                    }
                });

            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            refreshReward(context);
        }
    }

    private void refreshReward(final Context context) {
        final AdAdapter adapter = AdFactory.createAdapter(unitGroupInfo);
        // No adapter can be made for this group, so the refresh stops before any tracking.
        if (adapter == null) {
            return;
        }

        // Marks the load as a refresh and restarts the request level and index at zero.
        trackingInfo.refreshType = 1;
        trackingInfo.requestLevel = 0;
        trackingInfo.requestIndex = 0;
        adapter.setTrackingInfo(trackingInfo);
        adapter.setmUnitgroupInfo(unitGroupInfo);
        // Start time that notifyRefreshed later subtracts to get the load time.
        final long currentTime = System.currentTimeMillis();

        EventTracker.getInstance(context).track(1, trackingInfo);

        Logger.debug("CacheCountdown", "start to refresh reward ad---");
        adapter.log(SdkConstants.AdEventConstants.LOAD_API_REQUEST, SdkConstants.AdEventConstants.LOAD_API_REQUEST_SUCCESS, "");
        // The placement's cache entry is saved before this unit's ad is released, so
        // notifyRefreshed can pass it to addAd.
        cachedUnit = AdCache.getInstance().getPlacementInfo(trackingInfo.getPlacementId());
        AdCache.getInstance().releaseAd(trackingInfo.getPlacementId(), trackingInfo.getUnitId());
        reported = false;

        onRefreshReady(context, currentTime, adapter);
    }

    protected abstract void onRefreshReady(Context context, long currentTime, AdAdapter adapter);

    protected final void notifyRefreshed(final Context context, long currentTime, AdAdapter adapter,
                                         List<? extends AdUnitInfo> ad) {
        TrackingInfo info = adapter.getTrackingInfo();
        if (!reported) {
            reported = true;
            // Measured from the time taken in refreshReward. For example, a start of 1000 ms and
            // an end of 1450 ms records 450.
            info.setLoadTime(System.currentTimeMillis() - currentTime);
            EventTracker.getInstance(context).track(2, info);
            adapter.log(SdkConstants.AdEventConstants.LOAD_API_RESULT, SdkConstants.AdEventConstants.LOAD_API_RESULT_SUCCESS, "");
        }

        // ad cache
        AdCache.getInstance().addAd(info.getPlacementId(), info.getPriority(), adapter,
                ad, unitGroupInfo.getCacheTime(), cachedUnit);
        AdRepository repository = AdRepository.get(info.getPlacementId());
        if (repository != null) {
            // The repository is reset before it is told that the new ad has loaded.
            repository.reset();
            repository.notifyLoaded(adapter, info.getRequestType(), info.getLoadId());
        }
    }

    protected final void onRefreshFailed(AdAdapter adapter, AdError error) {
        TrackingInfo info = adapter.getTrackingInfo();
        // The failure is reported only if no success or failure was already recorded for this
        // refresh.
        if (!reported) {
            reported = true;
            StatsReporter.reportLoadFail(info.getRequestType(), info.getPlacementId(), info.getSegmentId(), info.getGroupId(), info.getUnitId(),
                    info.getNetworkName(), info.getAdSourceId(), info.getRequestId(),
                    info.getLoadId(),
                    1, error, info.getSessionId(),
                    info.getCustomInfo());
            // A null error is logged with an empty description.
            adapter.log(SdkConstants.AdEventConstants.LOAD_API_RESULT, SdkConstants.AdEventConstants.LOAD_API_RESULT_FAIL,
                    error != null ? error.describe() : "");
        }
    }
}
