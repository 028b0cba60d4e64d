/*
 * Keeps the running Application in a static field from onCreate onward, so code without a Context
 * can reach it.
 */
package com.aldanor.catfish.basecore.baseapp;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * 保存全局的 Application，供没有 Context 的地方使用
 */
public class BaseApplication extends Application {
    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        // Returns null until onCreate has run; getAppResources would then throw a
        // NullPointerException.
        return baseApplication;
    }

    public static Resources getAppResources() {
        return baseApplication.getResources();
    }
}
