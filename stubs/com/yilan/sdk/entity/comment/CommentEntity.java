package com.yilan.sdk.entity.comment;

import java.io.Serializable;

/**
 * Stand-in for the Yilan SDK's comment (also the type of a reply).
 */
public class CommentEntity implements Serializable {
    protected String nickname;
    protected String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
