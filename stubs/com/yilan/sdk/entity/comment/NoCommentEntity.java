package com.yilan.sdk.entity.comment;

/**
 * Stand-in for the Yilan SDK's "no comments yet" list row.
 */
public class NoCommentEntity {
}
