/*
 * An immutable pair of stored content and update time. SettingsDao parses getData of the first
 * queried record.
 */
package sdk.core.cache;

/**
 * 本地数据库里的一条记录：内容和更新时间（毫秒字符串）
 */
public class StrategyRecord {
    private final String mData;
    private final String mUpdateTime;

    public StrategyRecord(String data, String updateTime) {
        mData = data;
        mUpdateTime = updateTime;
    }

    public String getData() {
        return mData;
    }

    public String getUpdateTime() {
        return mUpdateTime;
    }
}
