package com.yilan.sdk.ui.comment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.yilan.sdk.ui.comment.detail.CommentDetailFragment;

/**
 * Stand-in for the Yilan SDK's comment back-press helper: an open comment detail page, in the
 * given manager or in the child managers of its fragments, is closed first.
 */
public class CommentManagerHelper {
    public static boolean canBack(FragmentManager fragmentManager) {
        if (fragmentManager == null) return true;
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof CommentDetailFragment) {
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                return false;
            }
            if (fragment.isAdded() && !canBack(fragment.getChildFragmentManager())) return false;
        }
        return true;
    }
}
