package com.yilan.sdk.user;

import java.util.UUID;

/**
 * Stand-in for the Yilan SDK's user: the stand-in has one anonymous user per process, signed in
 * and valid, whose hash marks the comments it writes.
 */
public class YLUser {
    private static final YLUser sInstance = new YLUser();
    private final String mUserHash = UUID.randomUUID().toString().replace("-", "");

    public static YLUser getInstance() {
        return sInstance;
    }

    public boolean isLogin() {
        return true;
    }

    public boolean isValid() {
        return true;
    }

    public String getUserHash() {
        return mUserHash;
    }
}
