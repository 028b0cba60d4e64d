package com.yilan.sdk.ui;

import android.app.Application;

import com.yilan.sdk.common.BaseApp;

/**
 * Stand-in for the Yilan video SDK's start-up entry. It keeps the application and the access
 * key/token it is given; build() makes the application reachable through BaseApp.get().
 */
public class YLUIInit {
    private static final YLUIInit sInstance = new YLUIInit();
    private Application mApplication;
    private String mAccessKey;
    private String mAccessToken;

    public static YLUIInit getInstance() {
        return sInstance;
    }

    public YLUIInit setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public YLUIInit setAccessKey(String accessKey) {
        mAccessKey = accessKey;
        return this;
    }

    public YLUIInit setAccessToken(String accessToken) {
        mAccessToken = accessToken;
        return this;
    }

    public void build() {
        BaseApp.set(mApplication);
    }
}
