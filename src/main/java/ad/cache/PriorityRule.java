package ad.cache;

/**
 * 优先请求规则：waterfall 开始 delay 毫秒后单独请求 networkId 对应的广告源
 */
public class PriorityRule {
    public int networkId;
    public long delay;
}
