package com.yilan.sdk.ui.video;

import android.view.ViewGroup;

import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.uibase.ui.widget.LoadingView;

/**
 * Stand-in for the Yilan SDK's video page contract (view: the host's video fragment; presenter:
 * VideoPresenter).
 */
public interface VideoPlayerContract {
    interface View {
        void setPresenter(Presenter presenter);

        void notifyDataDel(int position, VideoCommentEntity commentEntity);

        void notifyDataSetChanged();

        void notifyItemChange(int position);

        void notifyItemChange(int start, int itemCount);

        void showError(LoadingView.Type type);

        void updateCpViews(MediaInfo info);

        ViewGroup getBannerView();
    }

    interface Presenter {
    }
}
