/*
 * Holds one comment in memory, stamped at creation with the current time as MM-dd HH:mm. Nothing
 * here sets avatar, so getAvatar returns null.
 */
package com.yilan.sdk.entity.comment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Yilan SDK's video comment, kept in the stand-in's memory (YLServer).
 */
public class VideoCommentEntity extends CommentEntity {
    private String user_id;
    private String avatar;
    private String create_time;
    private int reply_num;
    private List<CommentEntity> reply = new ArrayList<>();
    private boolean like;
    private int like_num;

    public VideoCommentEntity(String userId, String nickname, String content) {
        this.user_id = userId;
        this.nickname = nickname;
        this.content = content;
        this.create_time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public List<CommentEntity> getReply() {
        return reply;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLike_num() {
        return like_num;
    }

    public void setLike_num(int like_num) {
        this.like_num = like_num;
    }
}
