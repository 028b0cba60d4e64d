/*
 * Unlike the library, which moves the header and footer with the finger during a drag and animates
 * them back, this layout keeps them still while dragging and only shows or hides them at release
 * or on finish.
 */
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel). The AARs Maven
 * Central serves are built against the pre-AndroidX support library (android.support.*), which
 * this AndroidX app doesn't have, so they neither compile nor load here. On plain views: the
 * content child sits between the header and the footer the default creators make. Pulling down
 * where the content can't scroll up shows the header and calls OnRefreshListener; pulling up where
 * it can't scroll down, with load-more enabled and more data, shows the footer and calls
 * OnLoadMoreListener. finishRefresh / finishLoadMore hide them again; with no more data the footer
 * stays, saying so.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final int mTouchSlop;
    private final int mTriggerDistance;
    private View mHeader;
    private View mFooter;
    private View mContent;
    private int[] mPrimaryColors;
    private boolean mEnableLoadMore;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // Only the first child is taken, and it always becomes the content; the library also
        // accepts a header or footer declared in the layout and tells them apart by type.
        if (mContent != null) mContent.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        if (sHeaderCreator != null) {
            mHeader = (View) sHeaderCreator.createRefreshHeader(getContext(), this);
            mHeader.setVisibility(GONE);
            addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (sFooterCreator != null) {
            mFooter = (View) sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyPrimaryColors();
        updateFooter();
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        applyPrimaryColors();
        return this;
    }

    /** The first colour is the background of header and footer, the second their text. */
    private void applyPrimaryColors() {
        if (mPrimaryColors == null || mPrimaryColors.length == 0) return;
        for (View view : new View[]{mHeader, mFooter}) {
            if (view == null) continue;
            view.setBackgroundColor(mPrimaryColors[0]);
            if (mPrimaryColors.length > 1 && view instanceof TextView) ((TextView) view).setTextColor(mPrimaryColors[1]);
        }
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mFooter != null) ((RefreshFooter) mFooter).setNoMoreData(noMoreData);
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    /**
     * The header disappears at once here, with none of the library's retract animation.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mHeader != null) mHeader.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        updateFooter();
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        return setNoMoreData(true);
    }

    private void updateFooter() {
        if (mFooter != null) mFooter.setVisibility(mEnableLoadMore && (mLoading || mNoMoreData) ? VISIBLE : GONE);
    }

    private boolean canRefresh() {
        return !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return dy > mTouchSlop && canRefresh() || -dy > mTouchSlop && canLoadMore();
        }
        return false;
    }

    /**
     * Nothing follows the finger during the move, so a pull of, say, 40dp shows no feedback at
     * all; refresh or load-more starts only when the finger is lifted more than 60dp from where it
     * went down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - mDownY;
            if (dy > mTriggerDistance && canRefresh()) {
                mRefreshing = true;
                if (mHeader != null) mHeader.setVisibility(VISIBLE);
                if (mRefreshListener != null) mRefreshListener.onRefresh(this);
            } else if (-dy > mTriggerDistance && canLoadMore()) {
                mLoading = true;
                updateFooter();
                if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
