package org.android.agoo.xiaomi;

import android.content.Context;

/**
 * Stand-in for Umeng's Xiaomi push channel (org.android.agoo.xiaomi): there is no vendor push
 * service, so registering the channel does nothing.
 */
public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
    }
}
