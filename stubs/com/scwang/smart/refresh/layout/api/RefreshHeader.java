package com.scwang.smart.refresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 2.x's RefreshHeader (io.github.scwang90:refresh-layout-kernel):
 * a header is a View shown above the content while refreshing.
 */
public interface RefreshHeader {
}
