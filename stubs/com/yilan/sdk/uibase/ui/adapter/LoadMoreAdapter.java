package com.yilan.sdk.uibase.ui.adapter;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the Yilan SDK's load-more adapter: the wrapped adapter's items and a LoadMoreView
 * footer. When a row within the pre-load distance of the end is bound, it asks the listener
 * whether there is more: if so it calls load(1) and then, after the current layout pass,
 * onLoadMoreRequested(); otherwise load(3) when noData(), else load(2). It asks again once the
 * data has changed.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = -2000;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private final LoadMoreView mLoadMoreView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mPreLoadNum;
    private boolean mLoading;

    public LoadMoreAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, LoadMoreView loadMoreView) {
        mAdapter = adapter;
        mLoadMoreView = loadMoreView;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLoading = false;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mLoading = false;
            }
        });
    }

    public void setPreLoadNum(int preLoadNum) {
        mPreLoadNum = preLoadNum;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == mAdapter.getItemCount() ? TYPE_FOOTER : mAdapter.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(mLoadMoreView) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < mAdapter.getItemCount()) mAdapter.onBindViewHolder(holder, position);
        if (position >= getItemCount() - 1 - mPreLoadNum) checkLoadMore();
    }

    private void checkLoadMore() {
        if (mOnLoadMoreListener == null || mLoading) return;
        if (!mOnLoadMoreListener.hasMoreData()) {
            mOnLoadMoreListener.load(mOnLoadMoreListener.noData() ? 3 : 2);
            return;
        }
        mLoading = true;
        mOnLoadMoreListener.load(1);
        mHandler.post(() -> mOnLoadMoreListener.onLoadMoreRequested());
    }

    public interface OnLoadMoreListener {
        boolean hasMoreData();

        /**
         * 1 加载中，2 没有更多，3 隐藏
         */
        void load(int type);

        void onLoadMoreRequested();

        boolean noData();
    }
}
