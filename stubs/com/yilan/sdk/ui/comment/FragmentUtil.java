package com.yilan.sdk.ui.comment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the Yilan SDK's fragment helper.
 */
public class FragmentUtil {
    public static void add(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }
}
