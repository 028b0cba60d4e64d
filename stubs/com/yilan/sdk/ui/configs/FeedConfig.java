package com.yilan.sdk.ui.configs;

import android.content.Context;

import com.yilan.sdk.entity.MediaInfo;

/**
 * Stand-in for the Yilan SDK's feed settings: the player style and the item-click listener that
 * FeedFragment calls.
 */
public class FeedConfig {
    private static final FeedConfig sInstance = new FeedConfig();
    private int mPlayerStyle;
    private OnClickListener mOnItemClickListener;

    public static FeedConfig getInstance() {
        return sInstance;
    }

    public FeedConfig setPlayerStyle(int playerStyle) {
        mPlayerStyle = playerStyle;
        return this;
    }

    public int getPlayerStyle() {
        return mPlayerStyle;
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public interface OnClickListener {
        boolean onClick(Context context, MediaInfo mediaInfo);
    }
}
