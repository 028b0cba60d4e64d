package com.yilan.sdk.ui.video.normal;

import android.content.Context;
import android.text.TextUtils;

import com.yilan.sdk.entity.ChannelList;
import com.yilan.sdk.entity.MediaInfo;
import com.yilan.sdk.entity.comment.NoCommentEntity;
import com.yilan.sdk.entity.comment.VideoCommentEntity;
import com.yilan.sdk.net.NSubscriber;
import com.yilan.sdk.net.YLServer;
import com.yilan.sdk.player.entity.PlayData;
import com.yilan.sdk.ui.ad.entity.AdEntity;
import com.yilan.sdk.ui.video.VideoPlayerContract;
import com.yilan.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Yilan SDK's video page presenter. The list it keeps for the page holds the
 * related videos (the other items of the video's channel, or of the first channel when the video
 * came with its id only) with the ads after the second one, followed by the comments, a page at a
 * time, from the stand-in's memory (YLServer), or one NoCommentEntity when there are none.
 */
public class VideoPresenter implements VideoPlayerContract.Presenter {
    private static final int PAGE_SIZE = 10;

    private final VideoPlayerContract.View mView;
    private final List<Object> mList = new ArrayList<>();
    private final List<PlayData> mRelate = new ArrayList<>();
    private MediaInfo mMediaInfo;
    private int mCommentPosition;
    private boolean mDestroyed;

    public VideoPresenter(Context context, VideoPlayerContract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    public void onCreate() {
        mDestroyed = false;
    }

    public void onDestroy() {
        mDestroyed = true;
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        mMediaInfo = mediaInfo;
    }

    public List<Object> getList() {
        return mList;
    }

    public List<PlayData> getRelatePlayData() {
        return mRelate;
    }

    public int getCommentPosition() {
        return mCommentPosition;
    }

    /**
     * Loads the related videos and the first page of comments, then plays the video. The stand-in
     * always reloads, so refresh changes nothing.
     */
    public void requestData(boolean refresh, boolean showLoading) {
        final MediaInfo info = mMediaInfo;
        if (info == null) return;
        if (showLoading) mView.showError(LoadingView.Type.LOADING);
        if (info.getChannel_id() != null) {
            requestRelate(info, info.getChannel_id());
            return;
        }
        YLServer.getChannels(new NSubscriber<ChannelList>() {
            @Override
            public void onNext(ChannelList channelList) {
                if (channelList.getData() == null || channelList.getData().isEmpty()) {
                    onError(new IllegalStateException("no channel"));
                } else {
                    requestRelate(info, channelList.getData().get(0).getId());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!mDestroyed && info == mMediaInfo) mView.showError(LoadingView.Type.NET_ERROR);
            }
        });
    }

    private void requestRelate(final MediaInfo info, String channelId) {
        YLServer.getMedias(channelId, new NSubscriber<List<MediaInfo>>() {
            @Override
            public void onNext(final List<MediaInfo> medias) {
                YLServer.getRelateAds(new NSubscriber<List<AdEntity>>() {
                    @Override
                    public void onNext(List<AdEntity> ads) {
                        showRelate(info, medias, ads);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showRelate(info, medias, new ArrayList<AdEntity>());
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                if (!mDestroyed && info == mMediaInfo) mView.showError(LoadingView.Type.NET_ERROR);
            }
        });
    }

    /**
     * Related videos with the ads after the second one, then the first page of comments.
     */
    private void showRelate(MediaInfo info, List<MediaInfo> medias, List<AdEntity> ads) {
        // 页面已关闭或已换了视频时丢弃
        if (mDestroyed || info != mMediaInfo) return;
        mList.clear();
        mRelate.clear();
        for (MediaInfo media : medias) {
            if (!TextUtils.equals(media.getVideo_id(), info.getVideo_id())) {
                mList.add(media);
                mRelate.add(new PlayData(media.getVideo_id()));
            } else if (TextUtils.isEmpty(info.getTitle())) {
                mMediaInfo = media;
            }
        }
        mList.addAll(Math.min(2, mList.size()), ads);
        mCommentPosition = mList.size();
        mView.notifyDataSetChanged();
        mView.updateCpViews(mMediaInfo);
        requestCommentList();
    }

    public void requestCommentList() {
        if (mMediaInfo == null) return;
        List<VideoCommentEntity> comments = YLServer.getComments(mMediaInfo.getVideo_id());
        int shown = Math.min(shownComments(), comments.size());
        clearEmptyComment();
        if (comments.isEmpty()) {
            mList.add(new NoCommentEntity());
        } else {
            mList.addAll(comments.subList(shown, Math.min(shown + PAGE_SIZE, comments.size())));
        }
        mView.notifyDataSetChanged();
    }

    public boolean hasMoreData() {
        return mMediaInfo != null && shownComments() < YLServer.getComments(mMediaInfo.getVideo_id()).size();
    }

    public void clearEmptyComment() {
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i) instanceof NoCommentEntity) mList.remove(i);
        }
    }

    public void likeComment(VideoCommentEntity commentEntity, int position) {
        commentEntity.setLike(true);
        commentEntity.setLike_num(commentEntity.getLike_num() + 1);
        mView.notifyDataSetChanged();
    }

    public void delComment(VideoCommentEntity commentEntity) {
        if (mMediaInfo != null) YLServer.getComments(mMediaInfo.getVideo_id()).remove(commentEntity);
        int position = mList.indexOf(commentEntity);
        if (position < 0) return;
        mList.remove(position);
        mView.notifyDataDel(position, commentEntity);
        if (shownComments() == 0) {
            mList.add(new NoCommentEntity());
            mView.notifyDataSetChanged();
        }
    }

    private int shownComments() {
        int count = 0;
        for (Object item : mList) {
            if (item instanceof VideoCommentEntity) count++;
        }
        return count;
    }
}
