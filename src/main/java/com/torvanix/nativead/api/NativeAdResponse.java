/*
 * A plain holder with two public fields; autoPlay is false and cacheKey is null until they are
 * assigned.
 */
package com.torvanix.nativead.api;

/**
 * 广告位的原生配置：是否自动播放和请求标识
 */
public class NativeAdResponse {
    public boolean autoPlay;
    public String cacheKey;
}
