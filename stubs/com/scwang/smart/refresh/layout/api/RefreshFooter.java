package com.scwang.smart.refresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 2.x's RefreshFooter (io.github.scwang90:refresh-layout-kernel):
 * a footer is a View shown below the content while loading more, or once there is no more data.
 */
public interface RefreshFooter {
    boolean setNoMoreData(boolean noMoreData);
}
