package org.android.agoo.oppo;

import android.content.Context;

/**
 * Stand-in for Umeng's OPPO push channel (org.android.agoo.oppo): there is no vendor push
 * service, so registering the channel does nothing.
 */
public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
