/*
 * String constants naming three ad formats, each value matching its constant name.
 */
package app.ads.constants;

/**
 * 广告类型常量
 */
public class AdType {
    public static final String INTERSTITIAL = "INTERSTITIAL";
    public static final String REWARDED_VIDEO = "REWARDED_VIDEO";
    public static final String NATIVE = "NATIVE";
}
