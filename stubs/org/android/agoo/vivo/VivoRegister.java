package org.android.agoo.vivo;

import android.content.Context;

/**
 * Stand-in for Umeng's vivo push channel (org.android.agoo.vivo): there is no vendor push
 * service, so registering the channel does nothing.
 */
public class VivoRegister {
    public static void register(Context context) {
    }
}
