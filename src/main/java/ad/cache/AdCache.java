/*
 * Keeps one in-memory cache of loaded ads for the whole process, keyed first by placement id and
 * then by unit id; the methods that change it lock the singleton. addAd stores an adapter as one
 * or more sources under a unit, and wipes the whole placement first when the incoming request id
 * differs from the cached one. fetchAd walks the placement's group units in order and skips units
 * blocked by the impression or priority limiter. It returns the first cached source that is usable
 * and unexpired, or the first fresh adapter that reports ready, which it caches through addAd.
 * Each unit's outcome goes into a JSON trail that is sent to StatsReporter when reporting is
 * requested, and reportImpression feeds a shown ad back to both limiters on a background task.
 */
package ad.cache;

import android.content.Context;
import android.text.TextUtils;

import app.sdk.api.NetworkTypeProvider;
import util.codec.AdFactory;
import app.sdk.cache.util.task.TaskExecutor;
import app.sdk.limit.ImpressionLimiter;
import app.sdk.limit.PriorityLimiter;
import app.sdk.limit.PriorityLimiter.PriorityLimiterResult;
import strategy.AdUnitStore;
import strategy.AdUnitStore.GroupUnit;
import strategy.SettingsDao;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdCache {

    /**
     * Created lazily by getInstance, whose synchronized modifier stops two first callers from
     * building two caches.
     */
    private static AdCache instance;

    /**
     * Placement id to unit id to that unit's cached ads. Inner maps stay registered after
     * clearPlacement empties them, so a reference taken before clearing still points at the live
     * map.
     */
    private HashMap<String, HashMap<String, PlacementAds>> adsByPlacement = new HashMap<String, HashMap<String, PlacementAds>>();

    // private 构造函数，防止外部直接实例化
    private AdCache() {
    }

    public static synchronized AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }
        return instance;
    }

    /**
     * Releases each cached entry of a placement and empties its inner map without removing the map
     * itself; a placement that was never cached is a no-op. The lock is reentrant when addAd calls
     * this while already holding it.
     */
    private void clearPlacement(String placementId) {
        synchronized (this) {

            HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);
            if (map != null && map.size() > 0 && map.values() != null && map.values().size() > 0) {
                for (PlacementAds ads : map.values()) {

                    if (ads != null)
                        ads.release();

                }
            }

            if (map != null)
                map.clear();
        }
    }

    /**
     * Returns the unit store of whichever entry the inner HashMap yields first (HashMap order is
     * unspecified), or null when the placement has no map or no entries. It takes no lock itself;
     * fetchAd calls it while holding the monitor.
     */
    public final AdUnitStore getPlacementInfo(String placementId) {
        HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);
        if (map != null) {
            Collection<PlacementAds> values = map.values();
            if (values != null && values.size() > 0) {
                PlacementAds ads = values.iterator().next();
                if (ads != null) {
                    return ads.unitStore;
                }
            }
        }
        return null;
    }

    /**
     * The ad must carry tracking info and unit group info, since both are dereferenced. Returns
     * the unit's entry, new or existing, after the sources are added.
     */
    public final PlacementAds addAd(String placementId, int priority, AdAdapter ad, List<? extends AdUnitInfo> sourceInfos, long costTime, AdUnitStore store) {
        PlacementAds placementAds = null;
        synchronized (this) {
            HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);

            // clear request
            String requestId = "";
            // requestId stays empty when the placement has nothing cached, so any non-empty
            // incoming request id then triggers the clear below.
            if (map != null && map.values() != null && map.values().size() > 0) {
                PlacementAds firstPlacementAds = map.values().iterator().next();
                if (firstPlacementAds != null) {
                    requestId = firstPlacementAds.requestId;
                }
            }

            // A new request id discards every unit cached for the placement. Example: the cache
            // holds entries from request A and an ad tagged B arrives; all A entries are released
            // and the map is emptied before B's entry is added. The map variable fetched above
            // still points at the emptied map, which is reused.
            if (!requestId.equals(ad.getTrackingInfo().getRequestId())) {
                clearPlacement(placementId);
            }

            String unitId = ad.getmUnitgroupInfo().unitId;

            // create map for new placement
            if (map == null) {
                map = new HashMap<String, PlacementAds>();
                adsByPlacement.put(placementId, map);
            }

            // Priority, request id and store are set only when the entry is created; later calls
            // for the same unit keep the first values.
            placementAds = map.get(unitId);
            if (placementAds == null) {
                placementAds = new PlacementAds();
                placementAds.priority = priority;
                placementAds.requestId = ad.getTrackingInfo().getRequestId();
                placementAds.unitStore = store;
                map.put(unitId, placementAds);
            }

            // One source is added per unit info, all sharing the same adapter. With no unit infos,
            // a single source without unit info is added, and fetchAd later checks such a source
            // through isAdReady instead.
            if (sourceInfos != null && sourceInfos.size() > 0) {
                for (AdUnitInfo info : sourceInfos) {
                    AdSourceInfo source = new AdSourceInfo();
                    source.setPriority(priority);
                    source.setAdapter(ad);
                    source.setUnitInfo(info);
                    // Records the creation time; fetchAd adds the cost time to it to get the
                    // deadline.
                    source.setExpireTime(System.currentTimeMillis());
                    source.setCostTime(costTime);
                    placementAds.addSource(source);
                }
            } else {
                AdSourceInfo source = new AdSourceInfo();
                source.setPriority(priority);
                source.setAdapter(ad);
                source.setExpireTime(System.currentTimeMillis());
                source.setCostTime(costTime);
                placementAds.addSource(source);
            }
        }
        return placementAds;
    }

    /**
     * Lookup without reporting; the inner call takes the same monitor again, which Java allows.
     */
    public final AdSourceInfo fetchAd(Context context, String placementId, HashMap<Integer, NetworkTypeProvider> providers) {
        synchronized (this) {
            return fetchAd(context, placementId, false, false, providers);
        }

    }

    /**
     * Returns null when no unit store is found in the cache or in SettingsDao, and nothing is
     * reported in that case.
     */
    public final AdSourceInfo fetchAd(Context context, String placementId, boolean reportStatus, boolean adReporter, HashMap<Integer, NetworkTypeProvider> providers) {
        // Collects one JSON entry per unit tried, in order. Its text goes into every report and
        // into the tracking info of a returned cached ad.
        final JSONArray jReport = new JSONArray();
        synchronized (this) {
            AdUnitStore placementInfo = getPlacementInfo(placementId);

            if (placementInfo == null) {
                placementInfo = SettingsDao.getInstance(ConfigManager.getInstance().getContext()).getUnitStore(placementId);
            }
            if (placementInfo != null) {

                AdRepository repo = AdRepository.get(placementId);
                String repoId = "";
                if (repo != null)
                    repoId = repo.getId();

                List<GroupUnit> groupUnits = placementInfo.getGroupUnits();


                HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);

                // Request id of the first cached entry, reused for reports and for new tracking
                // info; a new id is generated only when a fresh adapter turns out ready and none
                // was found.
                String requestId = "";
                if (map != null && map.values() != null && map.values().size() > 0) {
                    PlacementAds firstPlacementAds = map.values().iterator().next();
                    if (firstPlacementAds != null) {
                        requestId = firstPlacementAds.requestId;
                    }
                }

                String channel = ConfigManager.getInstance().getChannel();
                String subChannel = ConfigManager.getInstance().getSubChannel(placementId);
                int formatType = placementInfo.getPlacementType();

                if (groupUnits != null && groupUnits.size() > 0) {
                    for (GroupUnit unit : groupUnits) {
                        // indexOf gives the first position of an equal unit. That position serves
                        // as the unit's priority in the report and in addAd.
                        int index = groupUnits.indexOf(unit);
                        // Reason codes in the report: 3 impression limited, 2 priority limited, 4
                        // adapter missing or not ready, 1 cached but expired, 0 cached but not
                        // usable.
                        if (ImpressionLimiter.getInstance().isLimited(placementId, unit)) {
                            addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 3);
                            continue;
                        }

                        if (PriorityLimiter.getInstance(ConfigManager.getInstance().getContext()).isLimited(placementId, unit)) {
                            addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 2);
                            continue;
                        }

                        PlacementAds placementAds = null;

                        if (map != null) {
                            placementAds = map.get(unit.unitId);
                        }


                        // No cached ad for this unit, so a fresh adapter is built and initialized
                        // on the spot.
                        if (placementAds == null || placementAds.getAd() == null) {

                            AdAdapter ad = AdFactory.createAdapter(unit);
                            if (ad != null) {
                                HashMap<String, Object> serverExtras = AdUnitStore.getUnitExtras(unit);
                                boolean isAvailable = false;

                                NetworkTypeProvider provider = null;
                                if (providers != null) {
                                    provider = providers.get(unit.networkFirmId);
                                }

                                // Any throwable from the network's initialization or readiness
                                // check counts as not available, so the walk goes on to the next
                                // unit.
                                try {
                                    if (ad.initNetworkObjectByPlacementId(context, serverExtras, provider)) {
                                        isAvailable = ad.isAdReady();
                                    }
                                } catch (Throwable t) {
                                    isAvailable = false;
                                }

                                if (isAvailable) {
                                    if (TextUtils.isEmpty(requestId)) {
                                        requestId = AdRepository.generateRequestId(context);
                                    }
                                    // The limiter result supplies the placement and request ids
                                    // that later replace the ones first set on the tracking info.
                                    PriorityLimiterResult result = PriorityLimiter.getInstance(context).check(placementId, new String[]{unit.unitId});

                                    // Where a field is set more than once below, the last call
                                    // wins. The ad source id ends as unit.adsourceId, the bid type
                                    // as the store's bid type name, and the sort order as the
                                    // store's sort order.
                                    TrackingInfo trackingInfo = new TrackingInfo();
                                    trackingInfo.setPlacementId(placementId);
                                    trackingInfo.setRequestId(requestId);
                                    trackingInfo.setPlacementType(placementInfo.getPlacementType());
                                    trackingInfo.setAdsourceId(unit.networkFirmId);
                                    trackingInfo.setUnitId(unit.unitId);
                                    // bid flag and bid type
                                    if (placementInfo.getBidType() == 1)
                                        trackingInfo.setBidFlag("1");
                                    else
                                        trackingInfo.setBidFlag("0");

                                    trackingInfo.setBidType(String.valueOf(placementInfo.getBidType()));

                                    trackingInfo.setGroupType(unit.groupType);
                                    trackingInfo.setAdsourceId(unit.adsourceId);
                                    trackingInfo.setChannel(ConfigManager.getInstance().getChannel());
                                    trackingInfo.setSubChannel(ConfigManager.getInstance().getSubChannel(placementId));

                                    trackingInfo.setPlacementId(result.getPlacementId(unit.unitId));

                                    trackingInfo.setRequestId(result.getRequestId(unit.unitId));

                                    trackingInfo.setNetworkFirmId(unit.networkFirmId + "");
                                    trackingInfo.setBidType(placementInfo.getBidTypeName());
                                    trackingInfo.setSourceFlag(0);
                                    trackingInfo.setSortOrder(unit.groupType);
                                    trackingInfo.trackingFlag = 0;
                                    trackingInfo.trackingMode = 3;

                                    trackingInfo.setSortOrder(placementInfo.getSortOrder());
                                    trackingInfo.trackingStatus = 0;
                                    trackingInfo.setPriority(unit.priority);
                                    trackingInfo.setWeight(unit.weight);


                                    ad.setTrackingInfo(trackingInfo);
                                    ad.setmUnitgroupInfo(unit);
                                    ad.setRefresh(false);

                                    trackingInfo.sdkVersion = ad.getSDKVersion();
                                    // Caches the adapter with the unit's cache time as its
                                    // lifetime and its list position as priority. If the tracking
                                    // request id differs from the cached one, addAd clears the
                                    // placement first.
                                    PlacementAds ads = addAd(placementId, index, ad, null, unit.getCacheTime(), placementInfo);

                                    if (reportStatus) {
                                        StatsReporter.report(requestId, placementId, channel, subChannel, formatType, ad.getTrackingInfo().getPlacementType(), true, -1, index, unit.unitId, unit.networkFirmId, ad.getSDKVersion(), jReport.toString(), repoId,
                                                true);
                                    }

                                    // Returns what the unit's entry yields from getAd after the
                                    // add.
                                    return ads.getAd();
                                } else {
                                    addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 4);
                                }
                            } else {
                                addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 4);
                            }

                        } else {
                            AdSourceInfo source = placementAds.getAd();


                            boolean isAvailable = false;
                            // Sources created with unit info only need an adapter; sources without
                            // unit info also need the adapter to report ready.
                            if (source.getUnitInfo() != null) {
                                isAvailable = (source.getAdapter() != null && source.getUnitInfo() != null);
                            } else {
                                isAvailable = (source.getAdapter() != null && source.getAdapter().isAdReady());
                            }

                            if (isAvailable) {

                                // The deadline is the creation time plus the cost time. Example: a
                                // source stored at 1,000,000 ms with cost 600,000 ms is served
                                // until 1,600,000 ms, and after that it is logged with reason 1.
                                long expireTime = source.getExpireTime() + source.getCostTime();
                                if (expireTime > System.currentTimeMillis()) {
                                    AdAdapter adAdapter = source.getAdapter();

                                    // tracking
                                    addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, adAdapter.getSDKVersion(), true, -1);
                                    TrackingInfo trackingInfo = adAdapter.getTrackingInfo();
                                    // The trail is attached before returning, so the served ad
                                    // carries the record of how it was chosen.
                                    trackingInfo.setResultLog(jReport.toString());

                                    if (reportStatus) {
                                        StatsReporter.report(requestId, placementId, channel, subChannel, formatType, trackingInfo.getPlacementType(), true, -1, index, unit.unitId, unit.networkFirmId, adAdapter.getSDKVersion(), jReport.toString(), repoId,
                                                trackingInfo.trackingMode == 3);

                                    }

                                    return source;
                                } else {
                                    addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 1);
                                }
                            } else {
                                addResultEntry(jReport, index, unit.unitId, unit.networkFirmId, "", false, 0);
                            }
                        }
                    }
                }
                // Reached only when no unit produced an ad. It reports a failure with the full
                // trail, and sends a second report when adReporter is also set.
                if (reportStatus) {
                    StatsReporter.report(requestId, placementId, channel, subChannel, formatType, 0, false, 1, -1, "", -1, "", jReport.toString(), repoId, false);
                    if (adReporter) {
                        StatsReporter.report(requestId, placementId, channel, subChannel, formatType, 1, jReport.toString(), repoId);
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the same tracking info as the inline block in fetchAd, with the same last-call-wins
     * overrides, then attaches it and the unit to the adapter.
     */
    private static void fillTrackingInfo(Context context, AdAdapter ad, String requestId, String placementId, AdUnitStore placementInfo, GroupUnit unit) {
        PriorityLimiterResult priorityLimiterResult = PriorityLimiter.getInstance(context).check(placementId, new String[]{unit.unitId});

        TrackingInfo trackingInfo = new TrackingInfo();
        trackingInfo.setPlacementId(placementId);
        trackingInfo.setRequestId(requestId);
        trackingInfo.setPlacementType(placementInfo.getPlacementType());
        trackingInfo.setAdsourceId(unit.networkFirmId);
        trackingInfo.setUnitId(unit.unitId);
        // bid flag and bid type
        if (placementInfo.getBidType() == 1)
            trackingInfo.setBidFlag("1");
        else
            trackingInfo.setBidFlag("0");

        trackingInfo.setBidType(String.valueOf(placementInfo.getBidType()));
        trackingInfo.setGroupType(unit.groupType);
        trackingInfo.setAdsourceId(unit.adsourceId);
        trackingInfo.setChannel(ConfigManager.getInstance().getChannel());
        trackingInfo.setSubChannel(ConfigManager.getInstance().getSubChannel(placementId));
        trackingInfo.setPlacementId(priorityLimiterResult.getPlacementId(unit.unitId));
        trackingInfo.setRequestId(priorityLimiterResult.getRequestId(unit.unitId));
        trackingInfo.setNetworkFirmId(unit.networkFirmId + "");
        trackingInfo.setBidType(placementInfo.getBidTypeName());
        trackingInfo.setSourceFlag(0);
        trackingInfo.setSortOrder(unit.groupType);
        trackingInfo.trackingFlag = 0;
        trackingInfo.trackingMode = 3;

        trackingInfo.setSortOrder(placementInfo.getSortOrder());
        trackingInfo.trackingStatus = 0;
        trackingInfo.setPriority(unit.priority);
        trackingInfo.setWeight(unit.weight);

        ad.setTrackingInfo(trackingInfo);
        ad.setmUnitgroupInfo(unit);
        ad.setRefresh(false);

        trackingInfo.sdkVersion = ad.getSDKVersion();
    }

    /**
     * Appends one report entry: list position, unit id, network firm id, adapter version, and 1 or
     * 0 for the result. The reason key is written only when reason is not -1. If a put fails, the
     * partly filled object is still appended.
     */
    private static void addResultEntry(JSONArray jReport, int index, String unitId, int adSourceId, String adapterVersion, boolean result, int reason) {
        JSONObject tmp = new JSONObject();
        try {
            tmp.put("priority", index);
            tmp.put("unit_id", unitId);
            tmp.put("nw_firm_id", adSourceId);
            tmp.put("nw_ver", adapterVersion);
            tmp.put("result", result ? 1 : 0);
            if (reason != -1) {
                tmp.put("reason", reason);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        jReport.put(tmp);
    }

    /**
     * Returns the first non-null getAvailable result across the placement's entries in HashMap
     * order, or null when there is none or no map.
     */
    public final AdSourceInfo getAvailableAd(String placementId) {
        synchronized (this) {
            HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);
            if (map != null && map.size() > 0 && map.values() != null && map.values().size() > 0) {
                for (PlacementAds ads : map.values()) {
                    if (ads != null) {
                        AdSourceInfo source = ads.getAvailable();
                        if (source != null) {
                            return source;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Releases a single unit's entry but leaves it in the map, so a later addAd for that unit
     * reuses it.
     */
    public final void releaseAd(String placementId, String unitId) {
        synchronized (this) {
            HashMap<String, PlacementAds> map = adsByPlacement.get(placementId);
            if (map != null && map.size() > 0) {
                PlacementAds ads = map.get(unitId);

                if (ads != null) {

                    ads.release();
                }
            }
        }
    }

    /**
     * The source's sort order is raised at once under the monitor, while the limiter bookkeeping
     * runs later on the executor. Nothing happens when the adapter has no tracking info; a null
     * source or adapter throws.
     */
    public final void reportImpression(final Context context, final AdSourceInfo source) {
        synchronized (this) {
            AdAdapter ad = source.getAdapter();
            final TrackingInfo trackingInfo = ad.getTrackingInfo();

            if (trackingInfo != null) {
                source.setSortOrder(source.getSortOrder() + 1);

                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public final void run() {
                        // The task locks the cache itself, so its limiter updates never overlap a
                        // running fetchAd. The placement's impression limit is cleared before the
                        // new impression is recorded.
                        synchronized (AdCache.this) {
                            PriorityLimiter.getInstance(context).recordImpression(trackingInfo.getPlacementId(), trackingInfo.getAdsourceId());

                            ImpressionLimiter.getInstance().clearLimit(trackingInfo.getPlacementId());
                            ImpressionLimiter.getInstance().recordImpression(trackingInfo.getPlacementId(), trackingInfo.getAdsourceId());
                        }
                    }
                });

            }
        }
    }
}
