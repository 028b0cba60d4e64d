/*
 * play stores the item and marks it playing. pause and resume only switch that flag and report a
 * change, and release clears both without reporting.
 */
package com.yilan.sdk.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.player.controller.IBusiness;
import com.yilan.sdk.player.entity.PlayData;
import com.yilan.sdk.uibase.util.ImageLoader;

/**
 * Stand-in for the Yilan video player: it decodes nothing. It holds the MediaInfo it is asked to
 * play, shows its cover and title, keeps a playing/paused state and reports play (1), pause (2)
 * and resume (3) to the UserCallback. It has no full-screen mode, so back is always allowed.
 */
public class PlayerView extends FrameLayout {
    private static final int EVENT_PLAY = 1;
    private static final int EVENT_PAUSE = 2;
    private static final int EVENT_RESUME = 3;

    private final ImageView mCoverIv;
    private final TextView mTitleTv;
    private UserCallback mUserCallback;
    private IBusiness.RelateListener mRelateListener;
    private MediaInfo mMediaInfo;
    private boolean mPlaying;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mCoverIv = new ImageView(context);
        mCoverIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverIv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.WHITE);
        addView(mTitleTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setUserCallback(UserCallback userCallback) {
        mUserCallback = userCallback;
    }

    public void setRelateListener(IBusiness.RelateListener relateListener) {
        mRelateListener = relateListener;
    }

    public void play(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
        mPlaying = mediaInfo != null;
        if (mediaInfo == null) return;
        ImageLoader.loadWithDefault(mCoverIv, mediaInfo.getImage(), 0);
        mTitleTv.setText(mediaInfo.getTitle());
        event(EVENT_PLAY);
    }

    public void pause() {
        if (!mPlaying) return;
        mPlaying = false;
        event(EVENT_PAUSE);
    }

    public void resume() {
        if (mMediaInfo == null || mPlaying) return;
        mPlaying = true;
        event(EVENT_RESUME);
    }

    public void release() {
        mMediaInfo = null;
        mPlaying = false;
    }

    public boolean canBack() {
        return true;
    }

    private void event(int type) {
        // The third argument passed to the callback is always 0 here, and the video id comes from
        // the stored MediaInfo.
        if (mUserCallback != null) mUserCallback.event(type, new PlayData(mMediaInfo.getVideo_id()), 0);
    }
}
