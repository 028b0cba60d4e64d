package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco (com.facebook.fresco:fresco). The served 2.0.0 can't start under
 * Robolectric: Fresco.initialize sets up SoLoader, which fails without a native library folder.
 * The app only initialises it and shows no Fresco view, so there is nothing to set up.
 */
public class Fresco {
    public static void initialize(Context context) {
    }
}
