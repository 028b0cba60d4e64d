/*
 * Abstract fragment base that serves as the view side of the player contract. It keeps a
 * UserCallback for subclasses, discards any presenter passed to it, and makes subclasses implement
 * onNewIntent and canBack.
 */
package com.aldanor.catfish.ui.view.video.view;

import androidx.fragment.app.Fragment;

import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.player.UserCallback;
import com.yilan.sdk.ui.video.VideoPlayerContract;

public abstract class  BaseVideoFragment extends Fragment implements VideoPlayerContract.View {
    protected UserCallback mUserCallback;

    public void setUserCallBack(UserCallback userCallback) {
        mUserCallback = userCallback;
    }

    @Override
    public void setPresenter(VideoPlayerContract.Presenter presenter) {

    }

    /**
     * 处理新进栈的视频信息
     * @param entity 视频信息
     */
    protected abstract void onNewIntent(MediaInfo entity);

    protected abstract boolean canBack();
}
