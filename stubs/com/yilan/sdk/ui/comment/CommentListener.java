package com.yilan.sdk.ui.comment;

import com.yilan.sdk.entity.comment.VideoCommentEntity;

/**
 * Stand-in for the Yilan SDK's comment-row actions.
 */
public interface CommentListener {
    void onLike(VideoCommentEntity commentEntity, int position);

    void onReply(VideoCommentEntity commentEntity, int position);

    void onAllReply(VideoCommentEntity commentEntity, int position);

    void onDel(VideoCommentEntity commentEntity, int position);
}
