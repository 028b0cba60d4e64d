package com.torvanix.network.toutiao;

import app.sdk.api.NetworkTypeProvider;

/**
 * Reports the Toutiao network type code to the SDK, with whether the network may ask for permissions.
 */
public class TTTorvaNixRewardedVideoSetting implements NetworkTypeProvider {
    private boolean requirePermission;

    public void setRequirePermission(boolean requirePermission) {
        this.requirePermission = requirePermission;
    }

    @Override
    public int getNetworkType() {
        return 15;
    }
}
