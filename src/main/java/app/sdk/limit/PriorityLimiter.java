/*
 * Enforces a daily show cap per placement and ad source. Counts live in a SharedPreferences file
 * named after the current local date, so they restart when the date changes. isLimited also
 * records each unit's daily cap, which PriorityLimiterResult later reads back. Until a Context is
 * supplied, counts read as 0 and recordImpression does nothing.
 */
package app.sdk.limit;

import android.content.Context;
import android.content.SharedPreferences;

import ad.cache.AdRepository;
import strategy.AdUnitStore.GroupUnit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 广告源的每日展示上限（caps_d），当天的展示次数保存在 SharedPreferences
 */
public final class PriorityLimiter {
    private static PriorityLimiter sInstance;
    /**
     * Holds the application context, replaced by every getInstance call that passes a non-null
     * context.
     */
    private Context mContext;
    /**
     * Last seen caps_d for each placementId + "_" + unitId key; only isLimited fills it.
     */
    private final Map<String, Integer> mCaps = new HashMap<String, Integer>();

    private PriorityLimiter() {
    }

    public static synchronized PriorityLimiter getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PriorityLimiter();
        }
        if (context != null) {
            sInstance.mContext = context.getApplicationContext();
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        // The yyyyMMdd suffix gives one preferences file per calendar day in the default time
        // zone.
        return mContext.getSharedPreferences("torvanix_caps_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()), Context.MODE_PRIVATE);
    }

    private int todayCount(String placementId, String adsourceId) {
        return mContext == null ? 0 : prefs().getInt(placementId + "_" + adsourceId, 0);
    }

    public synchronized boolean isLimited(String placementId, GroupUnit unit) {
        mCaps.put(placementId + "_" + unit.unitId, unit.getCapsDay());
        // Example: caps_d 5 with 5 shows recorded today gives 5 >= 5, so the source is limited;
        // caps_d 0 never limits.
        return unit.getCapsDay() > 0 && todayCount(placementId, unit.adsourceId) >= unit.getCapsDay();
    }

    public synchronized void recordImpression(String placementId, String adsourceId) {
        if (mContext != null) {
            // The method lock keeps the read of the count and the write of count + 1 together;
            // apply() writes to disk asynchronously.
            prefs().edit().putInt(placementId + "_" + adsourceId, todayCount(placementId, adsourceId) + 1).apply();
        }
    }

    /**
     * The result reads mCaps at call time, so it also reflects isLimited calls made after it was
     * created.
     */
    public PriorityLimiterResult check(String placementId, String[] unitIds) {
        return new PriorityLimiterResult(placementId);
    }

    /**
     * 一次检查的结果，按广告源给出所属请求和限制状态
     */
    public final class PriorityLimiterResult {
        private final String mPlacementId;

        PriorityLimiterResult(String placementId) {
            mPlacementId = placementId;
        }

        public String getPlacementId(String unitId) {
            return mPlacementId;
        }

        public String getRequestId(String unitId) {
            // The request id comes from the placement's current AdRepository, and is empty when
            // there is none.
            AdRepository repository = AdRepository.get(mPlacementId);
            return repository != null ? repository.getRequestId() : "";
        }

        /**
         * Returns 1 when a positive daily cap was recorded for this unit, and 0 otherwise,
         * including when isLimited never saw the unit.
         */
        public int getLimitFlag(String unitId) {
            Integer caps = mCaps.get(mPlacementId + "_" + unitId);
            return caps != null && caps > 0 ? 1 : 0;
        }

        public String getLimitInfo(String unitId) {
            Integer caps = mCaps.get(mPlacementId + "_" + unitId);
            // The cap as text, or empty when no cap was recorded.
            return caps != null ? String.valueOf(caps) : "";
        }
    }
}
