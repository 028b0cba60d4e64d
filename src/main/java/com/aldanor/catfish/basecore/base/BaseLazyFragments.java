/*
 * Defers loading until the page is both resumed and visible, calling fetchData once per view
 * lifetime.
 */
package com.aldanor.catfish.basecore.base;

/**
 * 懒加载 Fragment 基类：页面第一次可见时才调用 fetchData()
 */
public abstract class BaseLazyFragments<T extends BasePresenter, E extends BaseModel> extends BaseFragment<T, E> {
    private boolean isFetched;

    public abstract void fetchData();

    @Override
    protected void initData() {
        // 数据在页面可见时由 fetchData() 加载
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both this hook and onResume call lazyFetch, because visibility can change either before
        // or after resume.
        lazyFetch();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyFetch();
    }

    private void lazyFetch() {
        // isFetched blocks a second fetch when the page is shown again.
        if (!isFetched && isResumed() && getUserVisibleHint()) {
            isFetched = true;
            fetchData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flag means a rebuilt view fetches again.
        isFetched = false;
    }
}
