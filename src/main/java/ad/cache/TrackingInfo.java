/*
 * Mutable record of one request or impression, filled through setters or public fields and read by
 * reporters through many alias getters. Several getters return the same field under different
 * names, for example getFormat, getAdFormat and getAdType, or getSegmentId and getTrafficGroupId,
 * so changing one changes all its aliases. Public fields bypass the setters entirely.
 */
package ad.cache;

import android.content.Context;
import android.os.Build;

/**
 * 一次广告请求 / 展示的打点信息。同一个值在不同地方用不同的名字读取，这里按字段对应起来
 */
public class TrackingInfo {
    public int timeoutStatus;
    public int loadStatus;
    public int cacheState;
    public String sdkVersion = "";
    public int trackingFlag;
    public int trackingMode;
    public int trackingStatus;
    public int refreshType;
    public int requestLevel;
    public int requestIndex;
    /**
     * Has no initializer, so it starts null and getRequestId falls back to sourceId;
     * setRequestId(null) restores that fallback.
     */
    public String requestId;
    public String sessionId = "";
    public String scenario = "";
    public String impressionId = "";
    public int videoProgress;

    private String placementId = "";
    private int placementType;
    private String adsourceId = "";
    private String unitId = "";
    private String bidFlag = "";
    private String bidType = "";
    private int groupType;
    private String channel = "";
    private String subChannel = "";
    /**
     * Stored as an int whichever setter is used; the string setter parses its argument.
     */
    private int networkId;
    private int sourceFlag;
    private int sortOrder;
    private int priority;
    private int weight;
    private String resultLog = "";
    private String sourceId = "";
    private String format = "";
    private String showType = "";
    private String extra = "";
    private int extraFlag;
    private String extraData = "";
    private String content = "";
    private String versionId = "";
    private String placementSessionId = "";
    private int limitFlag;
    private String limitInfo = "";
    private String groupLoadIds = "";
    private int batchSize;
    private String strategyId = "";
    private boolean loaded;
    private long loadTime;
    private boolean priorityRequest;

    public void setPlacementId(String placementId) { this.placementId = placementId; }
    public String getPlacementId() { return placementId; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    /**
     * 聚合请求只记录了 sourceId（即请求 id），没有单独设置 requestId 时用它
     */
    public String getRequestId() { return requestId != null ? requestId : sourceId; }

    public void setPlacementType(int placementType) { this.placementType = placementType; }
    public int getPlacementType() { return placementType; }

    public void setAdsourceId(String adsourceId) { this.adsourceId = adsourceId; }
    /**
     * Stores the decimal string, so 12 reads back as "12" from both getters, the same as
     * setAdsourceId("12").
     */
    public void setAdsourceId(int adsourceId) { this.adsourceId = String.valueOf(adsourceId); }
    public String getAdsourceId() { return adsourceId; }
    public String getAdSourceId() { return adsourceId; }

    public void setUnitId(String unitId) { this.unitId = unitId; }
    public String getUnitId() { return unitId; }

    public void setBidFlag(String bidFlag) { this.bidFlag = bidFlag; }
    public void setBidType(String bidType) { this.bidType = bidType; }

    public void setGroupType(int groupType) { this.groupType = groupType; }
    /**
     * groupType is read back as both group id and unit group id.
     */
    public int getGroupId() { return groupType; }
    public int getUnitGroupId() { return groupType; }

    public void setChannel(String channel) { this.channel = channel; }
    public void setSubChannel(String subChannel) { this.subChannel = subChannel; }

    public void setNetworkFirmId(String networkFirmId) {
        try {
            // Non-numeric text, surrounding spaces or null all throw NumberFormatException and
            // store -1: "15" gives 15, "abc" gives -1.
            networkId = Integer.parseInt(networkFirmId);
        } catch (NumberFormatException e) {
            networkId = -1;
        }
    }
    public void setNetworkId(int networkId) { this.networkId = networkId; }
    /**
     * Each getter renders the stored int, so after a failed parse they return "-1"; getNetworkName
     * also returns the number, not a name.
     */
    public String getNetworkFirmId() { return String.valueOf(networkId); }
    public int getNetworkType() { return networkId; }
    public String getNetworkName() { return String.valueOf(networkId); }

    public void setSourceFlag(int sourceFlag) { this.sourceFlag = sourceFlag; }

    public void setSortOrder(int sortOrder) { this.sortOrder = sortOrder; }
    /**
     * The sort id is the sortOrder field.
     */
    public int getSortId() { return sortOrder; }

    public void setPriority(int priority) { this.priority = priority; }
    public int getPriority() { return priority; }

    public void setWeight(int weight) { this.weight = weight; }
    public void setResultLog(String resultLog) { this.resultLog = resultLog; }

    public void setSourceId(String sourceId) { this.sourceId = sourceId; }
    public String getSourceId() { return sourceId; }

    public void setFormat(String format) { this.format = format; }
    public String getFormat() { return format; }
    public String getAdFormat() { return format; }
    public String getAdType() { return format; }

    public void setShowType(String showType) { this.showType = showType; }
    public String getShowType() { return showType; }

    public void setExtra(String extra) { this.extra = extra; }
    public void setExtraFlag(int extraFlag) { this.extraFlag = extraFlag; }
    public void setExtraData(String extraData) { this.extraData = extraData; }
    /**
     * getExtraParam and getCustomInfo both return extra, while getExtraInfo returns extraData.
     */
    public String getExtraParam() { return extra; }
    public String getExtraInfo() { return extraData; }
    public String getCustomInfo() { return extra; }

    public void setContent(String content) { this.content = content; }
    /**
     * setContent and setUnitContent write the same field, so the last call wins.
     */
    public void setUnitContent(String content) { this.content = content; }
    public String getNetworkContent() { return content; }

    public void setVersionId(String versionId) { this.versionId = versionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getSessionId() { return sessionId; }

    public void setPlacementSessionId(String placementSessionId) { this.placementSessionId = placementSessionId; }
    public String getPlacementSessionId() { return placementSessionId; }

    public void setLimitFlag(int limitFlag) { this.limitFlag = limitFlag; }
    public void setLimitInfo(String limitInfo) { this.limitInfo = limitInfo; }
    /**
     * Joins flag and info with a colon: 2 and "cap" give "2:cap", and the defaults give "0:".
     */
    public String getStatusInfo() { return limitFlag + ":" + limitInfo; }

    public void setGroupLoadIds(String groupLoadIds) { this.groupLoadIds = groupLoadIds; }
    public void setBatchSize(int batchSize) { this.batchSize = batchSize; }

    /**
     * Writes the public refreshType, which getRefreshType and getRequestType both return.
     */
    public void setRefreshFlag(int refreshFlag) { this.refreshType = refreshFlag; }
    public int getRefreshType() { return refreshType; }
    public int getRequestType() { return refreshType; }
    /**
     * requestLevel and requestIndex have no setters, so they must be assigned directly on the
     * public fields.
     */
    public int getLevel() { return requestLevel; }
    public int getLoadId() { return requestIndex; }

    public void setStrategyId(String strategyId) { this.strategyId = strategyId; }
    public String getSegmentId() { return strategyId; }
    public String getTrafficGroupId() { return strategyId; }
    /**
     * Returns the public impressionId field.
     */
    public String getShowId() { return impressionId; }

    public void setLoaded(boolean loaded) { this.loaded = loaded; }
    public void setLoadTime(long loadTime) { this.loadTime = loadTime; }

    /**
     * One-way: nothing here clears the flag once set.
     */
    public void markPriorityRequest() { priorityRequest = true; }
    public boolean isPriorityRequest() { return priorityRequest; }

    /**
     * The tag is the request id, with the same fallback to sourceId.
     */
    public String getTrackingTag() { return getRequestId(); }
    /**
     * Build values describe the device, so they are the same for every instance.
     */
    public String getDeviceModel() { return Build.MODEL; }
    public String getOsVersion() { return Build.VERSION.RELEASE; }

    public String getAppVersion() {
        // Before ConfigManager.init the context is null, and that failure, like a missing package,
        // is caught and gives "".
        Context context = ConfigManager.getInstance().getContext();
        try {
            // versionName may be null when the app declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
