package com.yilan.sdk.common;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the Yilan SDK's application holder: the application given to YLUIInit.
 */
public class BaseApp {
    private static Application sApplication;

    public static Context get() {
        return sApplication;
    }

    public static void set(Application application) {
        sApplication = application;
    }
}
