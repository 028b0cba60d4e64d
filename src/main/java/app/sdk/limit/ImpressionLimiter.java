/*
 * Tracks show times in memory, per placement and ad source, and answers whether another show would
 * break the source's pacing gap or hourly cap. recordImpression appends times, clearLimit drops
 * those older than an hour, and isLimited reads them. The records are lost when the process ends,
 * and all three methods lock on the single instance.
 */
package app.sdk.limit;

import strategy.AdUnitStore.GroupUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 广告源的小时展示上限（caps_h）和展示间隔（pacing），展示记录只保存在内存里
 */
public final class ImpressionLimiter {
    private static final long HOUR = 60 * 60 * 1000L;
    private static ImpressionLimiter sInstance;
    private final Map<String, List<Long>> mShows = new HashMap<String, List<Long>>();

    private ImpressionLimiter() {
    }

    public static synchronized ImpressionLimiter getInstance() {
        if (sInstance == null) {
            sInstance = new ImpressionLimiter();
        }
        return sInstance;
    }

    public synchronized boolean isLimited(String placementId, GroupUnit unit) {
        // The key is placementId + "_" + adsourceId, the same key recordImpression writes.
        List<Long> shows = mShows.get(placementId + "_" + unit.adsourceId);
        if (shows == null || shows.isEmpty()) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Pacing is measured from the newest show. Example: pacing 30000 with the last show 10 s
        // ago gives 10000 < 30000, so the source is limited.
        if (unit.getPacing() > 0 && now - shows.get(shows.size() - 1) < unit.getPacing()) {
            return true;
        }
        // Counts every stored time, so this matches an hourly window only after clearLimit has
        // pruned old entries. Example: a cap of 3 with 3 stored shows is limited. A cap of 0 or
        // less turns the check off.
        return unit.getCapsHour() > 0 && shows.size() >= unit.getCapsHour();
    }

    /**
     * 丢掉广告位一小时以前的展示记录
     */
    public synchronized void clearLimit(String placementId) {
        long now = System.currentTimeMillis();
        for (Map.Entry<String, List<Long>> entry : mShows.entrySet()) {
            // Matching on the prefix with its underscore keeps placement "1" from touching keys of
            // placement "12".
            if (entry.getKey().startsWith(placementId + "_")) {
                Iterator<Long> it = entry.getValue().iterator();
                while (it.hasNext()) {
                    // An entry exactly one hour old is kept; only older entries are removed.
                    if (now - it.next() > HOUR) {
                        it.remove();
                    }
                }
            }
        }
    }

    public synchronized void recordImpression(String placementId, String adsourceId) {
        String key = placementId + "_" + adsourceId;
        List<Long> shows = mShows.get(key);
        if (shows == null) {
            shows = new ArrayList<Long>();
            mShows.put(key, shows);
        }
        shows.add(System.currentTimeMillis());
    }
}
