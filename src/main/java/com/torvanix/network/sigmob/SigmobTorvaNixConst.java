package com.torvanix.network.sigmob;

/**
 * Version of the Sigmob SDK this adapter is built against, reported with every request.
 */
public class SigmobTorvaNixConst {
    private static final String SDK_VERSION = "1.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
