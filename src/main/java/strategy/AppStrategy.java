/*
 * Holds app-level settings. parse fills a subset of fields from JSON, with defaults for missing
 * keys. The remaining fields stay at 0 or "" until the caller runs the setters or the init
 * methods, each of which resets one field to a fixed default. Getters return whatever is currently
 * stored.
 */
package strategy;

import org.json.JSONObject;

/**
 * 应用级策略：缓存时间、日志与上报设置、上报地址等，来自服务端或默认值
 */
public class AppStrategy {
    private String tag = "";
    private String strategyId = "";
    /**
     * A store that was never parsed or initialised has 0 here. parse and initCacheTime both use
     * one day, 86,400,000 ms.
     */
    private long cacheTime;
    /**
     * parse does not read update_time. Callers set it through setUpdateTime.
     */
    private long updateTime;
    private long requestTimeout;
    private long loadTimeout;
    private long networkTimeout;
    private int logEnabled;
    private int logLevel;
    private int crashEnabled;
    private int dataLevel;
    private int preloadEnabled;
    private long pacingTime;
    private int uploadInterval;
    private int retryCount;
    private int pinfCount;
    private String logUrl = "";
    private String trackUrl = "";
    private String uploadUrl = "";
    private String crashUrl = "";
    private String configUrl = "";
    private String customUrl = "";
    private String reportUrl = "";
    private int reportType;
    private long reportInterval;
    private int reportCount;
    private String platformId = "";
    private String platformKey = "";
    private String platformSecret = "";
    private String region = "";

    /**
     * A null or malformed string returns null. Example: {"tag":"a"} gives tag "a", cacheTime
     * 86,400,000, logEnabled 1, uploadInterval 60, retryCount 3, and "" or 0 for everything else
     * read here.
     */
    public static AppStrategy parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            AppStrategy s = new AppStrategy();
            s.tag = o.optString("tag");
            // 24*60*60*1000 = 86,400,000.
            s.cacheTime = o.optLong("cache_time", 24 * 60 * 60 * 1000L);
            // Defaults to 1 when missing, unlike logLevel, which defaults to 0.
            s.logEnabled = o.optInt("log_enabled", 1);
            s.logLevel = o.optInt("log_level");
            // Defaults to 60 here and in initUploadInterval.
            s.uploadInterval = o.optInt("upload_interval", 60);
            // Defaults to 3 here and in initRetryCount.
            s.retryCount = o.optInt("retry_count", 3);
            s.pinfCount = o.optInt("pinf_count");
            s.uploadUrl = o.optString("upload_url");
            s.customUrl = o.optString("custom_url");
            s.reportUrl = o.optString("report_url");
            s.reportType = o.optInt("report_type");
            s.reportInterval = o.optLong("report_interval");
            s.reportCount = o.optInt("report_count");
            s.platformId = o.optString("platform_id");
            s.platformKey = o.optString("platform_key");
            s.platformSecret = o.optString("platform_secret");
            s.region = o.optString("region");
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each init method sets one field, independently of the others. Where parse also reads that
     * field, both use the same default.
     */
    public void initCacheTime() { cacheTime = 24 * 60 * 60 * 1000L; }
    /**
     * The request and network timeouts both default to 10000. The load timeout below uses 30000.
     */
    public void initRequestTimeout() { requestTimeout = 10000; }
    public void initLogEnabled() { logEnabled = 1; }
    public void initUploadInterval() { uploadInterval = 60; }
    public void initLogLevel() { logLevel = 0; }
    public void initLoadTimeout() { loadTimeout = 30000; }
    public void initCrashEnabled() { crashEnabled = 0; }
    public void initDataLevel() { dataLevel = 0; }
    public void initPreloadEnabled() { preloadEnabled = 0; }
    public void initPacingTime() { pacingTime = 0; }
    public void initNetworkTimeout() { networkTimeout = 10000; }
    public void initRetryCount() { retryCount = 3; }

    /**
     * These fields are never read by parse and keep "" or 0 until set here.
     */
    public void setStrategyId(String strategyId) { this.strategyId = strategyId; }
    public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }
    public void setLogUrl(String logUrl) { this.logUrl = logUrl; }
    public void setTrackUrl(String trackUrl) { this.trackUrl = trackUrl; }
    public void setUploadUrl(String uploadUrl) { this.uploadUrl = uploadUrl; }
    public void setCrashUrl(String crashUrl) { this.crashUrl = crashUrl; }
    public void setConfigUrl(String configUrl) { this.configUrl = configUrl; }

    public String getTag() { return tag; }
    /**
     * Returns 0 if neither parse nor initCacheTime has run.
     */
    public long getCacheTime() { return cacheTime; }
    public long getUpdateTime() { return updateTime; }
    public int getLogEnabled() { return logEnabled; }
    public int getLogLevel() { return logLevel; }
    public String getReportUrl() { return reportUrl; }
    public int getReportType() { return reportType; }
    public long getReportInterval() { return reportInterval; }
    public int getReportCount() { return reportCount; }
    public String getPlatformId() { return platformId; }
    public String getPlatformKey() { return platformKey; }
    public String getPlatformSecret() { return platformSecret; }
    public String getRegion() { return region; }
    public int getRetryCount() { return retryCount; }
    public int getUploadInterval() { return uploadInterval; }
    public String getCustomUrl() { return customUrl; }
    public String getUploadUrl() { return uploadUrl; }
    public int getPinfCount() { return pinfCount; }
}
