/*
 * Builds the absolute path of an install package's save location. It prefers the app's external
 * files directory and falls back to the internal files directory when that is unavailable. No
 * directories are created here.
 */
package com.aldanor.catfish.widget.appudate;

import android.content.Context;

import com.aldanor.catfish.basecore.baseapp.BaseApplication;

import java.io.File;

/**
 * 应用更新：安装包的本地保存路径
 */
public class UpdateUtils {

    //安装包目录（相对应用存储目录），由调用方设置，如 "apk/downApk"
    public static String APP_UPDATE_DOWN_APK_PATH = "apk" + File.separator + "downApk";

    /**
     * 某个版本安装包的保存目录：应用存储目录/APP_UPDATE_DOWN_APK_PATH/apkName
     */
    public static String getLocalApkDownSavePath(String apkName) {
        Context context = BaseApplication.getAppContext();
        // getExternalFilesDir returns null when shared storage is not available, which is why the
        // internal directory is the fallback.
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        // With APP_UPDATE_DOWN_APK_PATH at its default and apkName "v2.apk", the result is
        // <root>/apk/downApk/v2.apk.
        return new File(new File(root, APP_UPDATE_DOWN_APK_PATH), apkName).getAbsolutePath();
    }
}
