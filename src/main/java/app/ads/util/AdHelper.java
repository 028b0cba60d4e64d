/*
 * Non-instantiable utility holder; its private constructor blocks instances.
 */
package app.ads.util;

/**
 * 广告工具类
 */
public final class AdHelper {
    private AdHelper() {}
}
