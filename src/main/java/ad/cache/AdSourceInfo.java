/*
 * Mutable holder for one loaded ad source: its adapter, unit info, priority, availability flag,
 * sort order and two long values, each with a plain getter and setter and no checks.
 * MediationManager compares the priority of the entry that AdCache.getAvailableAd returns with a
 * loading unit's priority to set that unit's cache state.
 */
package ad.cache;

/**
 * AdSourceInfo - 广告源信息
 */
public final class AdSourceInfo {

    // 广告适配器实例
    private AdAdapter adapter;
    /**
     * No unit or reference point is enforced; the setter's value is returned unchanged.
     */
    private long expireTime;
    private long costTime;
    // 优先级
    private int priority;
    // 是否可用
    private boolean available;
    // 广告单元信息
    private AdUnitInfo unitInfo;
    // 排序索引
    private int sortOrder;

    public long getCostTime() {
        return costTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getPriority() {
        return priority;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public AdAdapter getAdapter() {
        return adapter;
    }

    public AdUnitInfo getUnitInfo() {
        return unitInfo;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setUnitInfo(AdUnitInfo unitInfo) {
        this.unitInfo = unitInfo;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setAdapter(AdAdapter adapter) {
        this.adapter = adapter;
    }
}
