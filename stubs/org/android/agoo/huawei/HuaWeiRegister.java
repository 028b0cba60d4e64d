package org.android.agoo.huawei;

import android.app.Application;

/**
 * Stand-in for Umeng's Huawei push channel (org.android.agoo.huawei): there is no vendor push
 * service, so registering the channel does nothing.
 */
public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
