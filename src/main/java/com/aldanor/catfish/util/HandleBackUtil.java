/*
 * Lets nested fragments handle a back press. It searches visible fragments depth first and pops
 * the deepest child back stack that has entries.
 */
package com.aldanor.catfish.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * 返回键先交给可见的子 Fragment：有子 Fragment 回退栈时先退栈
 */
public class HandleBackUtil {

    /**
     * @return true 表示返回键已被处理
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            // Only fragments that are both shown and marked user-visible are searched, so hidden
            // pages keep their stacks.
            if (fragment.isVisible() && fragment.getUserVisibleHint()) {
                FragmentManager child = fragment.getChildFragmentManager();
                // Deeper levels are tried first; this fragment's own child stack pops only if none
                // of them handled the press.
                if (handleBackPress(child)) {
                    return true;
                }
                if (child.getBackStackEntryCount() > 0) {
                    child.popBackStack();
                    return true;
                }
            }
        }
        return false;
    }
}
