/*
 * parse turns a placement JSON object into settings, applying defaults for missing keys. It parses
 * "ug_list" into GroupUnits whose priority is their index in the list. Each GroupUnit keeps its
 * raw JSONObject, so frequency, timeout and price getters read it on demand with their own
 * defaults. isExpired compares updateTime plus cacheTime with the clock. updateUnits swaps in a
 * new unit list after a load round.
 */
package strategy;

import ad.cache.AdConfigKeys;
import ad.cache.AdUnitInfo;
import ad.cache.PriorityRule;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 广告位配置：请求方式、超时、缓存以及按顺序排列的广告源（GroupUnit）
 */
public class AdUnitStore {
    private String placementId = "";
    private int format;
    /**
     * Never below 1 after parse.
     */
    private int requestCount = 1;
    /**
     * The default request timeout is 10000 ms when "timeout" is missing.
     */
    private long timeout = 10000;
    private int showType;
    private int cacheSize;
    private String strategyId = "";
    private int bidType;
    private int sortOrder;
    private int autoRefresh;
    private int autoPlay;
    private String requestKey = "";
    /**
     * parse defaults this to 30 minutes (1,800,000 ms). A store not built by parse keeps 0.
     */
    private long cacheTime;
    /**
     * Defaults to parse time when "update_time" is missing, so the store stays fresh for a full
     * cacheTime.
     */
    private long updateTime;
    private PriorityRule priorityRule;
    private List<GroupUnit> groupUnits = new ArrayList<GroupUnit>();

    /**
     * 服务端返回的广告位配置，无法解析时返回 null
     */
    public static AdUnitStore parse(String json) {
        // A null or malformed JSON string returns null. Missing keys only fall back to defaults.
        try {
            JSONObject o = new JSONObject(json);
            AdUnitStore store = new AdUnitStore();
            store.placementId = o.optString("pl_id");
            store.format = o.optInt("format");
            // Example: req_count 0 or -3 gives 1, and a missing key gives 1.
            store.requestCount = Math.max(1, o.optInt("req_count", 1));
            store.timeout = o.optLong("timeout", 10000);
            store.showType = o.optInt("show_type");
            store.cacheSize = o.optInt("cache_size");
            store.strategyId = o.optString("strategy_id");
            store.bidType = o.optInt("bid_type");
            store.sortOrder = o.optInt("sort_order");
            store.autoRefresh = o.optInt("auto_refresh");
            store.autoPlay = o.optInt("auto_play");
            store.requestKey = o.optString("request_key");
            store.cacheTime = o.optLong("pl_cache_time", 30 * 60 * 1000L);
            store.updateTime = o.optLong("update_time", System.currentTimeMillis());
            // Optional. When absent, priorityRule stays null and getPriorityRule returns null.
            JSONObject rule = o.optJSONObject("priority_rule");
            if (rule != null) {
                store.priorityRule = new PriorityRule();
                store.priorityRule.networkId = rule.optInt(AdConfigKeys.notploadFirmIdkey);
                store.priorityRule.delay = rule.optLong("delay");
            }
            // Parses the same string again. A bad ug_list yields an empty list, not a null store.
            store.groupUnits = parseGroupUnits(json);
            return store;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 广告位配置里的广告源列表（ug_list），无法解析时返回空列表
     */
    public static List<GroupUnit> parseGroupUnits(String json) {
        List<GroupUnit> units = new ArrayList<GroupUnit>();
        try {
            JSONArray array = new JSONObject(json).optJSONArray("ug_list");
            // A missing array gives no units. If element i is not an object, getJSONObject throws
            // and only units 0 to i-1 are kept.
            for (int i = 0; array != null && i < array.length(); i++) {
                GroupUnit unit = new GroupUnit(array.getJSONObject(i));
                // The index becomes the priority, so the first entry has priority 0.
                unit.priority = i;
                units.add(unit);
            }
        } catch (Exception e) {
        }
        return units;
    }

    /**
     * 广告源的 content（平台参数 JSON）转成交给适配器的参数表
     */
    public static HashMap<String, Object> getUnitExtras(GroupUnit unit) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        try {
            // content defaults to "{}", so a missing or non-object content gives an empty map.
            // Values keep their JSON types, so {"id":"a","n":2} maps "n" to a number, not a
            // string.
            JSONObject content = new JSONObject(unit.content);
            Iterator<String> keys = content.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, content.get(key));
            }
        } catch (Exception e) {
        }
        return params;
    }

    public boolean isExpired() {
        // Strictly after. Example: updateTime 1,000,000 and cacheTime 1,800,000 expire once the
        // clock passes 2,800,000.
        return updateTime + cacheTime < System.currentTimeMillis();
    }

    public List<GroupUnit> getGroupUnits() { return groupUnits; }
    public int getPlacementType() { return format; }
    public String getFormat() { return String.valueOf(format); }
    public int getBidType() { return bidType; }
    /**
     * Only 1 means bidding. 0 and any other value report "waterfall".
     */
    public String getBidTypeName() { return bidType == 1 ? "bidding" : "waterfall"; }
    public int getSortOrder() { return sortOrder; }
    public int getRequestCount() { return requestCount; }
    public long getTimeout() { return timeout; }
    public PriorityRule getPriorityRule() { return priorityRule; }
    public int getShowType() { return showType; }
    public int getCacheSize() { return cacheSize; }
    public String getStrategyId() { return strategyId; }
    public int getAutoRefresh() { return autoRefresh; }
    public int getAutoPlay() { return autoPlay; }
    public String getRequestKey() { return requestKey; }

    /**
     * 一轮加载后的广告源列表
     */
    public synchronized void updateUnits(List<GroupUnit> units) {
        // Null or empty input keeps the current list. Otherwise the list is copied, so later
        // changes to the caller's list do not reach the store.
        if (units != null && !units.isEmpty()) {
            groupUnits = new ArrayList<GroupUnit>(units);
        }
    }

    /**
     * 一个广告源：所属平台、适配器类名、平台参数以及频次、超时、缓存设置
     */
    public static class GroupUnit extends AdUnitInfo {
        public String unitId;
        public int networkFirmId;
        public int networkId;
        public String adsourceId;
        public int groupType;
        public int priority;
        public int weight;
        public String content;
        public String versionId = "";
        public int extraFlag;
        public String extraData = "";
        public String adapterClassName;
        public int loadType;
        /**
         * Kept so the getters below read optional fields lazily, each with its own default.
         */
        private final JSONObject json;

        GroupUnit(JSONObject o) {
            json = o;
            unitId = o.optString(AdConfigKeys.notploadUnitIdkey);
            networkFirmId = o.optInt(AdConfigKeys.notploadFirmIdkey);
            // Starts equal to networkFirmId.
            networkId = networkFirmId;
            adsourceId = o.optString(AdConfigKeys.notploadUgIdkey);
            groupType = o.optInt(AdConfigKeys.postloadbiddingTypeKey);
            content = o.optString(AdConfigKeys.notploadContentkey, "{}");
            adapterClassName = o.optString(AdConfigKeys.notploadAdapterclasskey);
            weight = o.optInt("weight");
            loadType = o.optInt("load_type");
        }

        public long getPrice() { return json.optLong(AdConfigKeys.notploaddefaultecpmkey); }
        /**
         * Defaults: request timeout 5000 ms, cache time 30 minutes, 1 request. Caps and pacing
         * default to 0 when absent.
         */
        public long getRequestTimeout() { return json.optLong(AdConfigKeys.notpostloadtimekey, 5000); }
        public long getCacheTime() { return json.optLong(AdConfigKeys.notploadCachetimekey, 30 * 60 * 1000L); }
        public int getRequestNum() { return json.optInt(AdConfigKeys.notpostloadReqnumkey, 1); }
        public int getCapsDay() { return json.optInt(AdConfigKeys.notploadcapsddkey); }
        public int getCapsHour() { return json.optInt(AdConfigKeys.notploadcapshkey); }
        public long getPacing() { return json.optLong(AdConfigKeys.notploadpacingkey); }

        public JSONObject toJson() {
            return json;
        }
    }
}
