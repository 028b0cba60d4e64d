/*
 * Runs a waterfall of ad unit loads for one placement and reports one outcome. initialize stores
 * the configuration, arms a group timeout and calls loadRange. loadRange gives each unit in a
 * batch a TrackingInfo and a per-unit timeout, then hands its adapter to the subclass through
 * onAdReady. Results come back through onAdLoaded or onAdResult. Each result or per-unit timeout
 * raises loadedCount, and a used-up batch starts the next one of the same size. The first success
 * caches the ad and ends through onLoadStart; running out of units or the group timeout ends
 * through onLoadComplete. release drops scheduled tasks and state.
 */
package ad.cache;

import android.app.Activity;
import android.content.Context;

import app.sdk.limit.PriorityLimiter;
import app.sdk.api.AdError;
import app.sdk.api.AdResultFactory;
import app.sdk.api.NetworkTypeProvider;
import strategy.AdUnitStore;
import util.codec.AdFactory;
import util.codec.AdapterRegistry;
import util.codec.Logger;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * MediationManager - mediation request dispatcher
 * Prepares TrackingInfo for each unit and stores loaded ads in AdCache
 */
public abstract class MediationManager {

    /**
     * Taken from ConfigManager, not from the constructor argument; used for event tracking and the
     * limiter, while contextRef holds the caller's context.
     */
    protected Context context;
    /**
     * Weak, so the manager does not keep the caller's context alive; loadRange and the delayed
     * priority load stop once it has been collected.
     */
    protected WeakReference<Context> contextRef;
    /**
     * Per-unit timeout task of each requested unit, keyed by unit id, so that a result can cancel
     * its own task and release can remove them all.
     */
    protected HashMap<String, Runnable> pendingTasks;
    /**
     * When set, loaded ads are cleaned through the adapter instead of being cached.
     */
    protected boolean cancelled;
    /**
     * False while an adapter is loading and true once its success, its failure or the group
     * timeout has been recorded; isAllLoaded reads it. It is created in initialize, not in the
     * constructor.
     */
    protected HashMap<AdAdapter, Boolean> adapterStates;
    /**
     * Request start time in milliseconds per unit id. onAdLoaded and onAdResult unbox the entry
     * for a non-priority adapter, so it must exist before either of them is called for that
     * adapter.
     */
    protected HashMap<String, Long> startTimes;
    /**
     * True for an adapter whose per-unit timeout fired. A result that arrives later then gets
     * timeoutStatus 1 and is not counted again.
     */
    protected HashMap<AdAdapter, Boolean> readyStates;
    protected AdUnitStore groupConfig;
    /**
     * Units counted as done in this waterfall: results, failed adapter creations and per-unit
     * timeouts. It is compared with the batch bounds to decide when the next batch starts.
     */
    protected int loadedCount;
    /**
     * Set on the first success, or once every unit has been counted.
     */
    protected boolean completed;
    /**
     * Set when the final outcome is reported. Every reporting branch checks it, so success or
     * failure is reported once.
     */
    protected boolean finished;
    /**
     * Set by release; onAdLoaded, onAdResult and the delayed priority load return early once it is
     * true.
     */
    protected boolean released;
    protected List<AdUnitStore.GroupUnit> unitGroups;
    /**
     * Written to tracking as refresh flag 1 or 0.
     */
    protected boolean refresh;
    protected String extra = "";
    protected String extraParam = "";
    protected Map<Integer, NetworkTypeProvider> callbacks;
    /**
     * Reset by each loadRange call, so the load time reported on success runs from the start of
     * the latest batch, not of the whole waterfall.
     */
    private long startTime;
    protected String sourceId;
    protected String placementId;
    /**
     * First index and size of the current batch; the next batch starts at startIndex + loadCount.
     */
    protected int startIndex;
    protected int loadCount;
    /**
     * Whole-waterfall timeout that initialize posts with the group timeout. Each adapter still
     * without a result gets timeoutStatus 2, is marked done and is reported as a unit failure.
     * Then, unless an outcome was already reported, the placement failure is reported and
     * onLoadComplete runs.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // A put on a key already present is not a structural change to a HashMap, so marking
            // adapters done while iterating keySet does not throw ConcurrentModificationException.
            for (AdAdapter source : adapterStates.keySet()) {
                if (!adapterStates.get(source)) {

                    TrackingInfo extra = source.getTrackingInfo();
                    extra.timeoutStatus = 2;

                    if (!adapterStates.containsKey(source)
                            || adapterStates.get(source)) {
                        continue;
                    }
                    AdError error = AdResultFactory.create("", "", "");
                    adapterStates.put(source, true);

                    source.log(SdkConstants.AdEventConstants.ACTION_RESULT,
                            SdkConstants.AdEventConstants.STATUS_FAIL,
                            error.describe());
                    // The 1 passed here differs from the 0 that onAdResult passes for ordinary
                    // unit failures.
                    StatsReporter.reportUnitFailure(extra.getSourceId(), placementId, extra.getSessionId(),
                            extra.getPlacementSessionId(),
                            extra.getAdFormat(),
                            extra.getSortId(),
                            extra.getStatusInfo(), extra.getUnitId(), extra.getPriority(), 1, error,
                            extra.getExtraParam(), extra.getExtraInfo());
                }
            }

            if (!finished) {
                finished = true;
                // 上报超时错误
                AdError error = AdResultFactory.create("", "", "");
                StatsReporter.reportPlacementFailure(sourceId, placementId,
                        ConfigManager.getInstance().getSessionId(),
                        ConfigManager.getInstance().getPlacementSessionId(placementId),
                        groupConfig.getFormat(), refresh ? 1 : 0, error.describe());
                // Every final path gives the unit list back through updateUnits before notifying
                // the subclass.
                groupConfig.updateUnits(unitGroups);
                onLoadComplete(error);
            }

            // 通知AdRepository超时
            AdRepository repository = AdRepository.get(placementId);
            // AdRepository is told the load finished even when an outcome was already reported.
            if (repository != null) {
                repository.onLoadFinished(sourceId);
            }
        }
    };

    /**
     * Constructor
     */
    protected MediationManager(Context ctx) {
        // The configuration and adapterStates are not set here; initialize must run before any
        // load callback or timeout reads them.
        contextRef = new WeakReference<Context>(ctx);
        context = ConfigManager.getInstance().getContext();
        pendingTasks = new HashMap<String, Runnable>();
        startTimes = new HashMap<String, Long>();
        readyStates = new HashMap<AdAdapter, Boolean>();
        released = false;
    }

    /**
     * Checks if all adapters have completed.
     *
     * Iterates through adapterStates map and verifies all adapters
     * have finished execution.
     *
     * @return true if all adapters are done, false otherwise
     */
    private boolean isAllLoaded() {
        // True when every adapter in adapterStates has a result, and also when the map is empty,
        // as when no adapter could be created. For example, {A=true, B=false} gives false.
        boolean result = true;
        Collection<Boolean> values = adapterStates.values();
        Iterator<Boolean> iter = values.iterator();
        while (iter.hasNext()) {
            Boolean value = iter.next();
            if (!value) {
                result = false;
                break;
            }
        }
        return result;
    }

    public final boolean isCompleted() {
        return completed;
    }

    public final void markFinished() {
        // Stops further batches, the final failure report and the delayed priority load, because
        // each of them checks finished.
        finished = true;
    }

    public final void markCancelled() {
        cancelled = true;
    }

    /**
     * Release all resources associated with this manager
     *
     * Removes pending tasks and the timeout task and clears states.
     */
    public final void release() {
        Logger.debug("CommonMediationManager", "finish load, release source!");
        // Set first, so any callback arriving during or after release returns before it touches
        // the maps nulled below.
        released = true;
        // Removing each pending per-unit task stops it from later reading adapterStates, which is
        // nulled here; an exception during removal is ignored.
        try {
            if (pendingTasks != null) {
                Collection<Runnable> values = pendingTasks.values();
                Iterator<Runnable> iter = values.iterator();
                while (iter.hasNext()) {
                    Runnable task = iter.next();
                    ConfigManager.getInstance().removeTask(task);
                }
                pendingTasks.clear();
                pendingTasks = null;
            }
        } catch (Exception e) {
        }
        if (this.adapterStates != null) {
            this.adapterStates.clear();
            this.adapterStates = null;
        }
        // The group timeout is removed as well, because it iterates adapterStates.
        ConfigManager.getInstance().removeTask(timeoutTask);
        if (this.startTimes != null) {
            this.startTimes.clear();
            this.startTimes = null;
        }
    }

    public final void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Handle ad load success callback
     *
     * Called when an adapter successfully loads an ad. Updates
     * statistics and delegates to AdCache for storage.
     *
     * @param adapter SDK adapter that loaded the ad
     * @param units list of loaded ad units
     */
    public final void onAdLoaded(AdAdapter adapter, List<? extends AdUnitInfo> units) {
        // Results that arrive after release are dropped.
        if (released) {
            return;
        }
        TrackingInfo info = adapter.getTrackingInfo();

        // A priority request, started by loadPriorityUnit outside the batches, has no entry in
        // startTimes, pendingTasks or adapterStates. This branch handles it without touching
        // loadedCount or the batch state, then returns.
        if (info.isPriorityRequest()) {
            // 优先请求的广告源
            AdSourceInfo source = AdCache.getInstance().getAvailableAd(placementId);
            if (source != null) {
                if (source.getPriority() > info.getPriority()) {
                    info.cacheState = 2;
                } else {
                    info.cacheState = 1;
                }
            } else {
                info.cacheState = 0;
            }
            EventTracker.getInstance(context).track(
                    2, info);

            // Log success
            adapter.log(SdkConstants.AdEventConstants.ACTION_RESULT,
                    SdkConstants.AdEventConstants.STATUS_SUCCESS, "");

            // 缓存处理
            if (!cancelled) {
                // The unit's cache time goes into AdCache with the ad; AdRepository is told only
                // when the configured cache size is above zero.
                long cacheTime = adapter.getmUnitgroupInfo().getCacheTime();

                // 展示类型为4时不缓存
                if (groupConfig.getShowType() != 4) {
                    AdCache.getInstance().addAd(placementId, info.getPriority(),
                            adapter, units, cacheTime, groupConfig);

                    AdRepository adRepoBid = AdRepository.get(placementId);
                    if (adRepoBid != null && groupConfig.getCacheSize() > 0) {
                        adRepoBid.onAdCached(adapter, sourceId, info.getPriority());
                    }
                }

            } else {
                if (adapter != null) {
                    adapter.clean();
                }
            }

            // Only the first success ends the waterfall; later successes are still cached but
            // report nothing further.
            if (!finished) {
                finished = true;
                completed = true;

                long bidTime = System.currentTimeMillis() - startTime;
                TrackingInfo bidInfo = new TrackingInfo();
                bidInfo.setShowType(info.getShowType());
                bidInfo.setPlacementId(info.getPlacementId());
                bidInfo.setSourceId(info.getSourceId());
                bidInfo.setStrategyId(groupConfig.getStrategyId());
                bidInfo.setSessionId(ConfigManager.getInstance().getSessionId());
                bidInfo.setPlacementSessionId(ConfigManager.getInstance().getPlacementSessionId(placementId));
                bidInfo.setLoaded(true);
                bidInfo.setRefreshFlag(refresh ? 1 : 0);
                bidInfo.setLoadTime(bidTime);
                EventTracker.getInstance(context).track(
                        12, bidInfo);

                AdRepository repo = AdRepository.get(placementId);
                if (repo != null) {
                    repo.onLoadSuccess();
                }

                // onLoadStart is the subclass's success hook and runs after the unit list is given
                // back to the configuration.
                groupConfig.updateUnits(unitGroups);
                onLoadStart();
            }

            return;
        }

        // Unboxing throws if the unit was never requested through loadRange, which records this
        // time.
        long requestTime = startTimes.get(info.getUnitId());
        // 超时时已计过数的广告源不再计数
        if (!readyStates.containsKey(adapter)) {
            loadedCount++;
        }
        // Cancels the per-unit timeout so that it cannot count this unit a second time.
        Runnable task = pendingTasks.get(info.getUnitId());
        if (task != null) {
            ConfigManager.getInstance().removeTask(task);
        }

        AdSourceInfo source = AdCache.getInstance().getAvailableAd(placementId);
        if (source != null) {
            if (source.getPriority() > info.getPriority()) {
                info.cacheState = 2;
            } else {
                info.cacheState = 1;
            }
        } else {
            info.cacheState = 0;
        }

        // Tracking and the success log run only the first time an adapter reports. An adapter
        // already marked done by the group timeout is skipped here, but its ad is still cached
        // below.
        if (adapterStates.containsKey(adapter)
                && !adapterStates.get(adapter)) {
            // timeoutStatus 1 marks a result that arrived after its per-unit timeout.
            if (readyStates.containsKey(adapter)
                    && readyStates.get(adapter)) {
                info.timeoutStatus = 1;
            }
            info.setLoadTime(System.currentTimeMillis() - requestTime);
            EventTracker.getInstance(context).track(2, info);
            adapterStates.put(adapter, true);

            adapter.log(SdkConstants.AdEventConstants.ACTION_RESULT,
                    SdkConstants.AdEventConstants.STATUS_SUCCESS, "");
        }

        // 缓存处理
        if (!cancelled) {
            long cacheTime = adapter.getmUnitgroupInfo().getCacheTime();

            // 展示类型为4时不缓存
            if (groupConfig.getShowType() != 4) {
                AdCache.getInstance().addAd(placementId, info.getPriority(),
                        adapter, units, cacheTime, groupConfig);

                AdRepository adRepo = AdRepository.get(placementId);
                if (adRepo != null && groupConfig.getCacheSize() > 0) {
                    adRepo.onAdCached(adapter, sourceId, info.getPriority());
                }
            }

        } else {
            if (adapter != null) {
                adapter.clean();
            }
        }

        // When every adapter in the map has a result, AdRepository is told loading has finished,
        // even if this success also ends the waterfall below.
        if (isAllLoaded() && AdRepository.get(placementId) != null) {
            AdRepository.get(placementId).onLoadFinished(sourceId);
        }

        // 首次成功时的完成处理
        if (!finished) {
            finished = true;
            completed = true;

            long bidTime = System.currentTimeMillis() - startTime;
            TrackingInfo bidInfo = new TrackingInfo();
            bidInfo.setShowType(info.getShowType());
            bidInfo.setPlacementId(info.getPlacementId());
            bidInfo.setSourceId(info.getSourceId());
            bidInfo.setStrategyId(groupConfig.getStrategyId());
            bidInfo.setSessionId(ConfigManager.getInstance().getSessionId());
            bidInfo.setPlacementSessionId(ConfigManager.getInstance().getPlacementSessionId(placementId));
            bidInfo.setLoaded(true);
            bidInfo.setRefreshFlag(refresh ? 1 : 0);
            bidInfo.setLoadTime(bidTime);
            EventTracker.getInstance(context).track(12, bidInfo);

            AdRepository adRepo = AdRepository.get(placementId);
            if (adRepo != null) {
                adRepo.onLoadSuccess();
            }

            groupConfig.updateUnits(unitGroups);
            onLoadStart();
        }
    }

    /**
     * Handles a failed load. A null adapter stands for a unit whose adapter could not be created
     * in loadRange; it is counted but has no tracking. Failures start the next batch once the
     * current one is used up. The placement failure is reported only when every unit is counted
     * and every adapter has a result.
     */
    public final void onAdResult(AdAdapter adapter, AdError error) {
        if (released) {
            return;
        }
        // Handle listener tracking
        if (adapter != null) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();
            // A priority request failure is reported and logged but not counted, so it neither
            // advances the waterfall nor ends it.
            if (trackingInfo.isPriorityRequest()) {
                // 优先请求的失败处理
                StatsReporter.reportUnitFailure(trackingInfo.getSourceId(), placementId,
                        trackingInfo.getSessionId(),
                        trackingInfo.getPlacementSessionId(),
                        trackingInfo.getAdFormat(),
                        trackingInfo.getSortId(),
                        trackingInfo.getStatusInfo(),
                        trackingInfo.getUnitId(),
                        trackingInfo.getPriority(), 0, error,
                        trackingInfo.getExtraParam(),
                        trackingInfo.getExtraInfo());

                adapter.log(SdkConstants.AdEventConstants.ACTION_RESULT,
                        SdkConstants.AdEventConstants.STATUS_FAIL,
                        error.describe());
                return;
            }

            // Unboxing needs the startTimes entry that loadRange writes before it calls onAdReady.
            long loadTime = startTimes.get(trackingInfo
                    .getUnitId());

            Runnable task = pendingTasks.get(trackingInfo
                    .getUnitId());
            if (task != null) {
                ConfigManager.getInstance().removeTask(task);
            }

            if (readyStates.containsKey(adapter)
                    && readyStates.get(adapter)) {
                trackingInfo.timeoutStatus = 1;
            }
            // Only the first report for an adapter is logged and sent; an adapter already marked
            // done, for example by the group timeout, is skipped.
            if (!adapterStates.containsKey(adapter)
                    || adapterStates.get(adapter)) {
            } else {
                adapterStates.put(adapter, true);

                adapter.log(SdkConstants.AdEventConstants.ACTION_RESULT,
                        SdkConstants.AdEventConstants.STATUS_FAIL,
                        error.describe());

                StatsReporter.reportUnitFailure(trackingInfo.getSourceId(),
                        placementId, trackingInfo.getSessionId(),
                        trackingInfo.getPlacementSessionId(),
                        trackingInfo.getAdFormat(),
                        trackingInfo.getSortId(),
                        trackingInfo.getStatusInfo(),
                        trackingInfo.getUnitId(),
                        trackingInfo.getPriority(), 0, error,
                        trackingInfo.getExtraParam(),
                        trackingInfo.getExtraInfo());
            }
        }

        // Locks the manager, as the per-unit timeout task does when it changes loadedCount and
        // starts batches.
        synchronized (this) {
            // 超时时已计过数的广告源不再计数
            if (adapter == null || !readyStates.containsKey(adapter)) {
                loadedCount++;
            }

            boolean shouldContinue = false;

            boolean gotResult = isAllLoaded();

            // 检查释放条件
            if (!gotResult) {
            } else {
                // loadedCount can reach the unit count while an adapter whose per-unit timeout
                // fired is still pending, so both conditions are needed.
                if (AdRepository.get(placementId) != null
                        && this.loadedCount >= unitGroups.size()) {
                    AdRepository.get(placementId)
                            .onLoadFinished(sourceId);
                }
                shouldContinue = true;
            }

            // 处理失败继续
            if (!finished) {

                // Example with 5 units and batch size 2: counts 2 and 4 start batches at indexes 2
                // and 4 (the last batch holds only index 4), and count 5 reaches the end.
                if (loadedCount >= startIndex + loadCount
                        || loadedCount >= unitGroups.size()) {
                    // load next batch
                    if (loadedCount < unitGroups.size()) {
                        int start = startIndex + loadCount;
                        loadRange(start, loadCount);
                    } else {
                        // no more groups
                        completed = true;

                        // Waits while adapters are pending. Example: units A, B and C form one
                        // batch; A fails, B's per-unit timeout fires and C fails. The count is 3
                        // but B is pending, so this returns. B's late failure is not counted
                        // again, isAllLoaded becomes true, and the failure is reported then.
                        if (!shouldContinue) {
                            return;
                        }

                        finished = true;

                        String errorMsg = "";
                        if (error != null) {
                            errorMsg = error.describe();
                        }
                        StatsReporter.reportPlacementFailure(sourceId, placementId,
                                ConfigManager.getInstance().getSessionId(),
                                ConfigManager.getInstance().getPlacementSessionId(placementId),
                                groupConfig.getFormat(),
                                refresh ? 1 : 0, errorMsg);
                        groupConfig.updateUnits(unitGroups);
                        // With no error object, as for a null result, a generic error from
                        // AdResultFactory is passed.
                        if (null != error) {
                            onLoadComplete(error);
                        } else {
                            onLoadComplete(
                                    AdResultFactory.create("", "", ""));
                        }
                    }
                }
            }
        }
    }

    /**
     * Initialize mediation request with placement configuration
     *
     * Sets up adapter states, tracking info, and schedules timeout
     * for the entire waterfall process.
     *
     * @param placement ad placement identifier
     * @param source ad source identifier
     * @param config ad unit store configuration
     * @param units list of group units to load
     */
    protected final void initialize(String placement, String source, AdUnitStore config,
            List<AdUnitStore.GroupUnit> units) {
        this.groupConfig = config;
        this.placementId = placement;
        this.sourceId = source;
        this.unitGroups = units;
        // The first batch size is the configured request count capped at the number of units; a
        // request count of 3 with 2 units gives 2.
        int initialLoadSize = Math.min(config.getRequestCount(), units.size());
        // This local only supplies 0; loadRange sets the startIndex field.
        int startIndex = 0;
        // Reusing the map lets initialize run again on the same manager; loadedCount, finished and
        // the other flags are not reset here.
        if (this.adapterStates != null) {
            this.adapterStates.clear();
        } else {
            this.adapterStates = new HashMap<>();
        }
        // 计算超时
        long timeoutDelay = this.groupConfig.getTimeout();
        // The group timeout is armed before any unit loads, so it also covers units that start in
        // later batches.
        ConfigManager.getInstance().postDelayed(timeoutTask, timeoutDelay);

        // load range
        loadRange(startIndex, initialLoadSize);

        // Runs after the first batch, so that loadPriorityUnit can see through startTimes whether
        // that batch already requested the priority unit.
        loadPriorityUnit(units, initialLoadSize);
    }

    /**
     * Load the unit named by the priority rule
     *
     * Loads it after the rule's delay, outside the normal waterfall,
     * unless the waterfall has finished, the manager was released or
     * the waterfall already requested it.
     *
     * @param groups list of all group units
     * @param batchSize number of units being loaded in waterfall
     */
    private void loadPriorityUnit(List<AdUnitStore.GroupUnit> groups, final int batchSize) {
        AdUnitStore.GroupUnit priorityUnit = null;
        // Without a rule there is no priority load.
        PriorityRule rule = groupConfig.getPriorityRule();
        if (rule == null) {
            return;
        }

        int priorityId = rule.networkId;

        // Takes the first unit whose network id equals the rule's; later matches are ignored.
        Iterator<AdUnitStore.GroupUnit> it = groups.iterator();
        while (it.hasNext()) {

            AdUnitStore.GroupUnit unit = it.next();
            if (unit.networkId == priorityId) {
                priorityUnit = unit;
                break;
            }
        }
        if (priorityUnit == null) {
            return;
        }

        if (startTimes.containsKey(priorityUnit.unitId)) {
            return;
        }

        final AdUnitStore.GroupUnit finalPriorityUnit = priorityUnit;
        // Runs after rule.delay. The checks are repeated inside because during the delay the
        // waterfall may end, be released or reach this unit.
        ConfigManager.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (finished || released) {
                    return;
                }
                if (startTimes.containsKey(finalPriorityUnit
                        .unitId)) {
                    return;
                }
                AdAdapter adapter = AdFactory
                        .createAdapter(finalPriorityUnit);
                // If the adapter cannot be created or the caller's context is gone, the priority
                // load is dropped without any report.
                if (adapter == null) {
                    return;
                }
                if (contextRef.get() == null) {
                    return;
                }
                AdapterRegistry.registerSdkVersion(
                        finalPriorityUnit.networkId,
                        adapter.getSDKVersion());
                // Network ids of all units, joined in the same way loadRange joins them.
                String groupLoadIds = "";
                for (int i = 0; i < unitGroups.size(); i++) {
                    if (i > 0) {
                        groupLoadIds += ",";
                    }
                    groupLoadIds += ""
                            + unitGroups.get(i).networkId;
                }
                TrackingInfo pkg = buildTrackingInfo(groupLoadIds,
                        finalPriorityUnit, adapter, batchSize);
                // The priority mark sends this adapter's callbacks down the priority branches of
                // onAdLoaded and onAdResult, since it gets no startTimes, pendingTasks or
                // adapterStates entry.
                pkg.markPriorityRequest();
                EventTracker.getInstance(context).track(
                        1, pkg);
                adapter.log(
                        SdkConstants.AdEventConstants.ACTION_REQUEST,
                        SdkConstants.AdEventConstants.STATUS_START,
                        "");

                onAdReady(adapter, finalPriorityUnit, AdUnitStore
                        .getUnitExtras(finalPriorityUnit));
            }

        }, rule.delay);

    }

    public abstract void onLoadStart();

    public abstract void onLoadComplete(AdError error);

    public abstract void onAdReady(AdAdapter adapter,
                                   AdUnitStore.GroupUnit outerLayer, HashMap<String, Object> params);

    /**
     * Load a range of group units in waterfall mode
     *
     * @param start starting index
     * @param count number of units to load
     */
    private void loadRange(int start, int count) {

        // Stored so that the result handlers and the per-unit timeout can tell when this batch is
        // used up.
        this.startIndex = start;
        this.loadCount = count;

        startTime = System.currentTimeMillis();

        // Covers all units, not just this batch; network ids 3, 7 and 12 give "3,7,12".
        String groupsStr = "";
        for (int i = 0; i < unitGroups.size(); i++) {
            if (i > 0) {
                groupsStr += ",";
            }
            groupsStr += "" + unitGroups.get(i).networkId;
        }

        // An index past the end stops the loop, so the last batch may be shorter than count.
        for (int i = start; i < start + count; i++) {
            // An exception for one unit is ignored and the loop moves on to the next unit.
            try {
                if (i >= unitGroups.size()) {
                    break;
                }
                AdUnitStore.GroupUnit unit = unitGroups.get(i);
                if (unit == null) {
                    continue;
                }

                // create adapter
                AdAdapter adapter = AdFactory.createAdapter(unit);

                // A failed creation is counted through onAdResult with a null adapter, and that
                // call may itself start the next batch.
                if (adapter == null) {
                    AdError err = AdResultFactory.create("",
                            "", unit.adapterClassName + "");
                    onAdResult(null, err);
                    continue;
                }
                AdapterRegistry.registerSdkVersion(unit.networkId,
                        adapter.getSDKVersion());

                // Written before the per-unit task and onAdReady, since the task unboxes this
                // entry.
                adapterStates.put(adapter, false);

                TrackingInfo tracking = buildTrackingInfo(
                        groupsStr, unit, adapter, count);

                EventTracker.getInstance(context).track(
                        1, tracking);

                adapter.log(SdkConstants.AdEventConstants.ACTION_REQUEST,
                        SdkConstants.AdEventConstants.STATUS_START, "");

                Runnable task = createBidTask(adapter, unit);
                pendingTasks.put(unit.unitId, task);
                startTimes.put(unit.unitId,
                        System.currentTimeMillis());
                Context ctx = contextRef.get();

                // The failure is reported only after the startTimes entry exists, which onAdResult
                // needs; the rest of this batch is not requested.
                if (ctx == null) {
                    // context destroyed, cancel
                    onAdResult(adapter, AdResultFactory.create("",
                            "", ""));
                    break;
                }

                // An Activity context is passed to the adapter; other context types are not.
                if (ctx instanceof Activity) {
                    adapter.refreshActivityContext((Activity) ctx);
                }

                HashMap<String, Object> extra = AdUnitStore.getUnitExtras(unit);
                // onAdReady is the subclass hook that starts the actual load; results come back
                // through onAdLoaded or onAdResult.
                onAdReady(adapter, unit, extra);
            } catch (Exception ew) {
            }
        }
    }

    /**
     * Build TrackingInfo for ad request
     *
     * @param groupsStr joined network ids of all group units
     * @param unit current group unit
     * @param adapter SDK adapter
     * @param batchSize number of units in current batch
     * @return populated TrackingInfo object
     */
    public final TrackingInfo buildTrackingInfo(String groupsStr,
                                                AdUnitStore.GroupUnit unit,
                                                AdAdapter adapter,
                                                int batchSize) {

        // The limiter is asked about this single unit id, and its flag and info for that id go
        // into the tracking.
        PriorityLimiter.PriorityLimiterResult limitResult = PriorityLimiter
                .getInstance(context)
                .check(placementId, new String[]{unit
                        .unitId});
        TrackingInfo tracking = new TrackingInfo();

        tracking.setPlacementId(placementId);
        tracking.setSourceId(sourceId);
        tracking.setFormat(groupConfig.getFormat());
        tracking.setNetworkId(unit.networkId);
        tracking.setUnitId(unit.unitId);
        tracking.setAdsourceId(unit.adsourceId);

        tracking.setShowType(groupConfig.getShowType() + "");

        tracking.setExtra(extra);

        tracking.setContent(unit.content);

        tracking.setVersionId(unit.versionId);

        tracking.setSessionId(ConfigManager.getInstance().getSessionId());
        tracking.setPlacementSessionId(ConfigManager.getInstance().getPlacementSessionId(placementId));

        tracking.setLimitFlag(limitResult.getLimitFlag(unit.unitId));
        tracking.setLimitInfo(limitResult.getLimitInfo(unit.unitId));

        tracking.setGroupLoadIds(groupsStr);

        tracking.setBatchSize(batchSize);

        tracking.setRefreshFlag(refresh ? 1 : 0);

        tracking.setUnitContent(unit.content);

        // timeoutStatus and cacheState start at 0; the timeout paths and onAdLoaded change them
        // later.
        tracking.timeoutStatus = 0;
        tracking.loadStatus = 2;

        tracking.setStrategyId(groupConfig.getStrategyId());

        tracking.cacheState = 0;

        tracking.setExtraFlag(unit.extraFlag);
        tracking.setExtraData(unit.extraData);

        // The tracking and the unit are attached to the adapter. onAdLoaded and onAdResult get
        // them back through getTrackingInfo and getmUnitgroupInfo.
        adapter.setTrackingInfo(tracking);
        adapter.setmUnitgroupInfo(unit);
        adapter.setRefresh(refresh);
        tracking.sdkVersion = adapter.getSDKVersion();

        return tracking;
    }

    /**
     * Create per-unit timeout task
     *
     * @param adapter adapter being loaded
     * @param unit group unit being processed
     * @return scheduled task
     */
    private Runnable createBidTask(final AdAdapter adapter, AdUnitStore.GroupUnit unit) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                synchronized (MediationManager.this) {
                    // Unboxes the adapter's adapterStates entry, which loadRange writes before it
                    // creates this task.
                    if (adapterStates.get(adapter)) {
                        // already has a result, ignore timeout
                        return;
                    }

                    // timeout
                    readyStates.put(adapter, true);

                    // The timed-out unit counts as done, so the waterfall moves on without waiting
                    // for it.
                    loadedCount++;

                    if (finished) {
                        return;
                    }

                    // Uses the same batch rule as onAdResult, but reaching the end only sets
                    // completed; the final failure report is left to a later result or the group
                    // timeout.
                    if (loadedCount >= startIndex + loadCount
                            || loadedCount >= unitGroups.size()) {
                        // load next
                        if (loadedCount < unitGroups.size()) {
                            int start = startIndex + loadCount;
                            loadRange(start, loadCount);
                        } else {
                            // no more groups
                            completed = true;
                        }
                    }
                }
            }
        };
        // Each unit uses its own request timeout, separate from the group timeout.
        long delay = unit.getRequestTimeout();

        ConfigManager.getInstance().postDelayed(task, delay);

        return task;
    }

    private void scheduleTimeout(long timeoutDelay) {
        // Posts the same group timeout runnable that initialize posts, with the given delay.
        ConfigManager.getInstance().postDelayed(timeoutTask, timeoutDelay);
    }

    /**
     * Set SDK callback map
     *
     * @param callbacks map of adapter callbacks
     */
    public final void setCallbacks(Map<Integer, NetworkTypeProvider> callbacks) {
        // Keeps a reference to the caller's map, so later changes to that map are seen here.
        this.callbacks = callbacks;
    }
}
