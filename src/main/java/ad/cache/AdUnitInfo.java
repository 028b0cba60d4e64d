package ad.cache;

/**
 * 已加载广告对象的基类，缓存条目里保存的就是它
 */
public abstract class AdUnitInfo {
}
