/*
 * List of cached ads for one source, with package-private priority, request id and config fields;
 * every method that touches the list locks the instance. Both getters return only entries whose
 * getSortOrder is 0.
 */
package ad.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个广告源在缓存里的广告列表
 */
public class PlacementAds {
    int priority;
    String requestId;
    strategy.AdUnitStore unitStore;
    private final List<AdSourceInfo> mSources = new ArrayList<AdSourceInfo>();

    synchronized void addSource(AdSourceInfo source) {
        mSources.add(source);
    }

    /**
     * 优先级最高（数值最小）且还没展示过的广告
     */
    synchronized AdSourceInfo getAd() {
        AdSourceInfo best = null;
        for (AdSourceInfo source : mSources) {
            // The strict < keeps the earliest of equal priorities: for priorities 3, 1, 1 the
            // first of the two 1s is returned.
            if (source.getSortOrder() == 0 && (best == null || source.getPriority() < best.getPriority())) {
                best = source;
            }
        }
        return best;
    }

    /**
     * 最早加入且还没展示过的广告
     */
    synchronized AdSourceInfo getAvailable() {
        // Insertion order only; priority is ignored.
        for (AdSourceInfo source : mSources) {
            if (source.getSortOrder() == 0) {
                return source;
            }
        }
        return null;
    }

    synchronized void release() {
        for (AdSourceInfo source : mSources) {
            // Each adapter that is present is cleaned before the list is emptied, and null
            // adapters are skipped.
            if (source.getAdapter() != null) {
                source.getAdapter().clean();
            }
        }
        mSources.clear();
    }
}
