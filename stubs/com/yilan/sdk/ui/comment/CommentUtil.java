package com.yilan.sdk.ui.comment;

import android.view.View;

/**
 * Stand-in for the Yilan SDK's comment-switch check. Comments are always on in the stand-in, so
 * the view is left as it is.
 */
public class CommentUtil {
    public static void check(View view, int type) {
    }
}
