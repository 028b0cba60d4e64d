package com.facebook.stetho;

import android.content.Context;

/**
 * Stand-in for Stetho (com.facebook.stetho), the debug bridge to Chrome DevTools: there is no
 * DevTools to serve here, so initialising does nothing.
 */
public class Stetho {
    public static void initializeWithDefaults(Context context) {
    }
}
