/*
 * Immutable holder for one installed package name, built by ConfigManager.getAdInfos.
 */
package ad.cache;

/**
 * 随应用策略请求上报的一条安装信息
 */
public class AdInfo {
    private final String mPinf;

    public AdInfo(String pinf) {
        mPinf = pinf;
    }

    public String getPinf() {
        return mPinf;
    }
}
