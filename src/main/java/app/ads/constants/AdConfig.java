/*
 * Holds DEFAULT_TIMEOUT, an int default of 1000.
 */
package app.ads.constants;

/**
 * 广告配置常量
 */
public class AdConfig {
    public static final int DEFAULT_TIMEOUT = 1000;
}
