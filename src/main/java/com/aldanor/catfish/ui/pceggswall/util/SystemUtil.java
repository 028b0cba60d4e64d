package com.aldanor.catfish.ui.pceggswall.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class SystemUtil {

    /**
     * 判断某包名的App是否已经安装
     *
     * @param context     上下文
     * @param packageName 包名
     * @return true，表示安装，false 表示未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // Any package the manager cannot find is reported as not installed. No flags are
            // passed, so an app uninstalled with its data kept is not found.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
